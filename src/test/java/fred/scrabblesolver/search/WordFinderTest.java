/*
 * Checks that WordFinder answers, once and from the whole list, a search made before its word list
 * has loaded. The getAssets override counts down reading and then blocks on release, so the
 * loading thread is held while the test calls findWords and only goes on after that.
 */
package fred.scrabblesolver.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import fred.scrabblesolver.activities.MainActivityTest;
import fred.scrabblesolver.tiles.TileRack;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A search made while the word list loads. The context holds the loading thread just before it
 * reads the file, so the search always comes in meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class WordFinderTest {
	@Test
	public void searchWhileTheWordListLoadsWaitsForTheWholeList () throws Exception {
		CountDownLatch reading = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		WordFinder finder = new WordFinder(new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets () {
				reading.countDown();
				try {
					release.await();
				}
				catch (InterruptedException e) {
					throw new AssertionError(e);
				}
				return super.getAssets();
			}
		}, 0);
		// Returns once the loader has reached getAssets, so findWords below surely runs before the
		// list is read.
		reading.await();
		AtomicReference<List<WordResult>> found = new AtomicReference<>();
		finder.findWords(new TileRack("CAT"), found::set);
		release.countDown();
		MainActivityTest.waitFor(() -> found.get() != null);
		assertEquals(6, found.get().size());
		// The deferred search runs once: a later reload, as the settings make, doesn't repeat it.
		found.set(null);
		finder.loadWords(0);
		// Half a second of looper passes with no new callback shows that the reload didn't run the
		// search again.
		long settled = System.currentTimeMillis() + 500;
		MainActivityTest.waitFor(() -> System.currentTimeMillis() > settled);
		assertNull(found.get());
	}
}
