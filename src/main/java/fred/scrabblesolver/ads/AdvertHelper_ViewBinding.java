/*
 * Fills the helper's bound view fields from the ad layout; ButterKnife.bind in the AdvertHelper
 * constructor locates this class by name and constructs it. Each field is looked up by its
 * resource id and cast to the field's type, and findRequiredViewAsType throws, naming the field,
 * if the view is missing or of another type.
 */
package fred.scrabblesolver.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fred.scrabblesolver.R;

public class AdvertHelper_ViewBinding implements Unbinder {
    public AdvertHelper_ViewBinding(AdvertHelper target, View view) {
        target.sponsoredLabel = Utils.findRequiredViewAsType(view, R.id.sponsoredLabel, "field 'sponsoredLabel'", TextView.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", TextView.class);
        target.advertiser = Utils.findRequiredViewAsType(view, R.id.advertiser, "field 'advertiser'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
        target.callToAction = Utils.findRequiredViewAsType(view, R.id.callToAction, "field 'callToAction'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
