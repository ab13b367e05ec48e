/*
 * Fills the DefinitionBottomSheet view fields by looking up each id in the source view and casting
 * the result to the field's type. unbind does nothing, so the sheet keeps these references.
 */
package fred.scrabblesolver.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fred.scrabblesolver.R;

public class DefinitionBottomSheet_ViewBinding implements Unbinder {

	public DefinitionBottomSheet_ViewBinding (final DefinitionBottomSheet sheet, View source) {
		// If the layout lacks an id, the lookup fails with a message that names the field given in
		// quotes.
		sheet.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
		sheet.placeholder = Utils.findRequiredViewAsType(source, R.id.text_placeholder, "field 'placeholder'", ImageView.class);
		sheet.definition = Utils.findRequiredViewAsType(source, R.id.definition, "field 'definition'", TextView.class);
	}

	@Override
	public void unbind () {
	}
}
