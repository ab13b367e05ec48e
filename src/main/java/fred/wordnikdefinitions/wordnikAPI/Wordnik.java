/*
 * Downloads up to ten definitions as JSON, builds styled text from them and precomputes its
 * layout, all on a fresh thread, then posts the finished WordDefinition or the thrown exception to
 * the main looper. A failure at any step, whether network, HTTP status, JSON or layout, reaches
 * onDefinitionFailed. One cancelled flag per instance is tested only when the posted runnable
 * runs; fetchDefinition clears it, so a cancel holds only until the next fetch starts.
 */
package fred.wordnikdefinitions.wordnikAPI;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.style.TextAppearanceSpan;

import androidx.core.text.PrecomputedTextCompat;

import app.resources.StyleIds;
import app.spans.BulletSpan;
import app.text.SpanBuilder;

import fred.scrabblesolver.R;
import fred.wordnikdefinitions.models.WordDefinition;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client of the Wordnik REST API: fetches a word's definitions off the main thread and hands them,
 * laid out as bulleted paragraphs, to the callback on the main thread. The JVM property wordnik.url
 * replaces the service's base address.
 */
public class Wordnik {
	public interface WordnikCallback {
		void onDefinitionLoaded (WordDefinition definition);

		void onDefinitionFailed (Exception e);
	}

	/**
	 * Thrown both for an HTTP 404 and for an empty JSON array, so callers can tell a missing entry
	 * from a failed request.
	 */
	public static class NoDefinitionFoundException extends Exception {
		public NoDefinitionFoundException (String word) {
			super("No definition found for " + word);
		}
	}

	private final WordnikCallback callback;
	private final Context context;
	private volatile boolean cancelled;

	public Wordnik (WordnikCallback callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	/**
	 * Unknown host, refused connection and the 10-second timeouts set in download count as
	 * offline; any other exception, such as the IOException for an HTTP 500, does not.
	 */
	public static boolean isOfflineError (Exception e) {
		return e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException;
	}

	/**
	 * No callback is made for a fetch that is cancelled before it ends.
	 */
	public void cancel () {
		cancelled = true;
	}

	public void fetchDefinition (String word, PrecomputedTextCompat.Params params) {
		cancelled = false;
		new Thread(() -> {
			Runnable result;
			try {
				WordDefinition definition = new WordDefinition(PrecomputedTextCompat.create(format(download(word)), params));
				result = () -> callback.onDefinitionLoaded(definition);
			}
			catch (Exception e) {
				result = () -> callback.onDefinitionFailed(e);
			}
			// result is assigned in two branches, so it isn't effectively final; this copy lets
			// the lambda capture it.
			Runnable delivery = result;
			new Handler(Looper.getMainLooper()).post(() -> {
				if (!cancelled) {
					delivery.run();
				}
			});
		}).start();
	}

	private JSONArray download (String word) throws Exception {
		String base = System.getProperty("wordnik.url", "https://api.wordnik.com/v4/");
		// For CAT this requests word.json/cat/definitions with limit=10, so at most ten
		// definitions come back; the word and the key are URL-encoded.
		URL url = new URL(base + "word.json/" + URLEncoder.encode(word.toLowerCase(), "UTF-8") + "/definitions?limit=10&api_key="
				+ URLEncoder.encode(context.getString(R.string.wordnik_api_key), "UTF-8"));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			// Reading the status sends the request, so connection failures are thrown from here;
			// the finally block still disconnects.
			int status = connection.getResponseCode();
			if (status == HttpURLConnection.HTTP_NOT_FOUND) {
				throw new NoDefinitionFoundException(word);
			}
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("Wordnik answered HTTP " + status + " for " + word);
			}
			JSONArray definitions = new JSONArray(read(connection.getInputStream()));
			// An empty array also means no definition, so format never receives an empty list.
			if (definitions.length() == 0) {
				throw new NoDefinitionFoundException(word);
			}
			return definitions;
		}
		finally {
			connection.disconnect();
		}
	}

	/**
	 * Reads the whole body into memory in 4 KB chunks and decodes it as UTF-8; the try block
	 * closes the stream even when reading throws.
	 */
	private static String read (InputStream in) throws IOException {
		try (InputStream stream = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = stream.read(buffer); n != -1; n = stream.read(buffer)) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		}
	}

	/**
	 * One bulleted paragraph per definition: its part of speech, styled, then its text.
	 */
	private CharSequence format (JSONArray definitions) throws Exception {
		SpanBuilder text = new SpanBuilder();
		for (int i = 0; i < definitions.length(); i++) {
			JSONObject definition = definitions.getJSONObject(i);
			SpanBuilder paragraph = new SpanBuilder();
			// optString gives an empty string for a missing key, so such a definition gets no
			// styled prefix and no space.
			String partOfSpeech = definition.optString("partOfSpeech");
			if (!partOfSpeech.isEmpty()) {
				paragraph.appendSpan(partOfSpeech, new TextAppearanceSpan(context, StyleIds.PartOfSpeech)).append(' ');
			}
			paragraph.append(definition.optString("text"));
			// Newlines go only between paragraphs: three definitions give two newlines and three
			// BulletSpans.
			if (i > 0) {
				text.append('\n');
			}
			text.appendSpan(paragraph, new BulletSpan(context));
		}
		return text;
	}
}
