package fred.scrabblesolver.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fred.scrabblesolver.tiles.TileRack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class WordFinder {
    private DoneCallback listener;
    char[][] words;
    Context context;

    /**
     * Word loading starts on a background thread as soon as the finder is built.
     */
    public WordFinder(Context context, int wordList) {
        this.context = context;
        new Thread(() -> loadWords(wordList)).start();
    }

    private void setListener(DoneCallback listener) {
        this.listener = listener;
    }

    public void loadWords(int wordList) {
        // Fixed capacity. Unused slots stay null, and findWords stops at the first null.
        char[][] loaded = new char[161423][];
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("Source.csv")));
            int i = 0;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Each line ends with one flag per word list; keep the word if this list's flag is set
                if (line.charAt(line.length() - 5 + wordList * 2) == '1') {
                    // For example, "CAT,1,0,1" (length 9): word list 0 reads index 4 and list 2 reads
                    // index 8. The word is the text before the last six characters, "CAT".
                    loaded[i++] = line.substring(0, line.length() - 6).toCharArray();
                }
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            // The list is published only when whole, so a search never reads it part-filled. A
            // deferred search is posted once, even after a read error, so it still gets its
            // callback.
            synchronized (this) {
                words = loaded;
                if(listener != null) {
                    DoneCallback done = listener;
                    listener = null;
                    new Handler(Looper.getMainLooper()).post(() -> done.onDone());
                }
            }
        }
    }

    public interface ResultCallback {
        void onResults(List<WordResult> results);
    }

    interface DoneCallback {
        void onDone();
    }

    public synchronized void findWords(TileRack rack, ResultCallback callback) {
        // While words is null the search is deferred. Only one listener is kept, so a later
        // deferred call replaces an earlier one.
        if(words == null) {
            setListener(() -> findWords(rack, callback));
            return;
        }

        new Thread(() -> {
            List<WordResult> results = new ArrayList<WordResult>();
            try {
                int current = 2;
                for (char[] word : words) {
                    // Stopping at the first too-long word relies on the list being in ascending
                    // length order.
                    if (word == null || word.length > rack.size()) {
                        break;
                    }

                    if (rack.canForm(word)) {
                        if (word.length != current) {
                            if (results.size() > 0) {
                                results.add(0, new WordResult(true, current + " letter words"));
                            }
                            current = word.length;
                        }
                        // Inserting at the front reverses the order, giving the longest words
                        // first with each group below its header. For example, AB then ABC gives
                        // [3 letter words, ABC, 2 letter words, AB].
                        results.add(0, new WordResult(String.valueOf(word)));
                    }
                }
                if(results.size() != 0) {
                    results.add(0, new WordResult(true, current + " letter words"));
                }
            }
            finally {
                // Posted from finally, so the callback always runs on the main thread, even if the
                // scan throws.
                new Handler(Looper.getMainLooper()).post(() -> callback.onResults(results));
            }
        }).start();

    }
}
