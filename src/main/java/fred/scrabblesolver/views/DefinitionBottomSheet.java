/*
 * Shows a word's definition in a bottom sheet. showDefinition inflates the layout, binds the
 * views, starts an asynchronous fetch through Wordnik and animates a placeholder while it waits.
 * The Wordnik instance has this sheet as its callback, so onDefinitionLoaded or onDefinitionFailed
 * later replaces the placeholder with the text or a message. Cancelling the dialog cancels the
 * pending fetch first.
 */
package fred.scrabblesolver.views;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fred.scrabblesolver.R;
import fred.scrabblesolver.search.WordResult;
import fred.wordnikdefinitions.models.WordDefinition;
import fred.wordnikdefinitions.wordnikAPI.Wordnik;

public class DefinitionBottomSheet extends BottomSheetDialog implements Wordnik.WordnikCallback {

	/**
	 * These view fields stay null until showDefinition binds the layout, so both callbacks rely on
	 * that binding having already run.
	 */
	@BindView(R.id.word)
	TextView word;
	@BindView(R.id.definition)
	TextView definition;
	@BindView(R.id.text_placeholder)
	ImageView placeholder;

	private final Wordnik wordnik;

	public DefinitionBottomSheet (Activity context) {
		super(context, R.style.DefinitionBottomSheetTheme);
		setOwnerActivity(context);
		wordnik = new Wordnik(this, getContext());
	}

	private void startPlaceholderAnimation () {
		Animation loading = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
		placeholder.startAnimation(loading);
	}

	private void hidePlaceholder () {
		placeholder.clearAnimation();
		placeholder.setVisibility(View.GONE);
	}

	@Override
	public void onDefinitionFailed (Exception e) {
		hidePlaceholder();
		// Offline errors are checked first, and only errors that match neither known case are
		// reported to Crashlytics.
		if (Wordnik.isOfflineError(e)) {
			definition.setText(R.string.offline_message);
		}
		else if (e instanceof Wordnik.NoDefinitionFoundException) {
			definition.setText(R.string.web_definition_not_found);
		}
		else {
			definition.setText(R.string.web_definition_error);
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	@Override
	public void onDefinitionLoaded (WordDefinition definition) {
		// A result that arrives after the dialog has closed is ignored.
		if (isShowing()) {
			// The text comes back precomputed with the metrics this view reported when the fetch
			// started, which is what setPrecomputedText expects.
			TextViewCompat.setPrecomputedText(this.definition, definition.text);
			hidePlaceholder();
		}
	}

	@Override
	public void cancel () {
		// The request is stopped before the dialog closes, so no callback is left pending on a
		// cancelled sheet.
		wordnik.cancel();
		super.cancel();
	}

	public void showDefinition(WordResult result) {
		setContentView(R.layout.definition);
		ButterKnife.bind(this);
		word.setText(result.getWord().toString().toLowerCase());
		// This has to run after binding, because it reads the text metrics of the bound definition
		// view.
		wordnik.fetchDefinition(result.getWord().toString(), TextViewCompat.getTextMetricsParams(definition));
		startPlaceholderAnimation();
		show();
	}
}
