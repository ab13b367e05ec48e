/*
 * Connects MainActivity's views to its fields and handlers. Each view is looked up by id, cast to
 * its field's type, and assigned straight into the activity. Listeners are attached that call the
 * activity's solve, IMEdone, openSettings, clear and insertBlank methods. The description strings
 * go into the error raised when a required id is missing or has the wrong type. Clicks go through
 * debouncing listeners, which drop rapid repeat taps. unbind does nothing, so fields and listeners
 * stay set for the view's lifetime.
 */
package fred.scrabblesolver.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import fred.scrabblesolver.R;
import fred.scrabblesolver.views.NoResultsView;
import fred.scrabblesolver.views.ScrabbleEditText;

public class MainActivity_ViewBinding implements Unbinder
{
  public MainActivity_ViewBinding(final MainActivity target, View view)
  {
    target.loadingProgressBar = Utils.findRequiredViewAsType(view, R.id.loading_progress, "field 'loadingProgressBar'", ContentLoadingProgressBar.class);
    // One lookup serves both the solveButton field and its click handler.
    View view1 = Utils.findRequiredView(view, R.id.button_solve, "field 'solveButton' and method 'solve'");
    target.solveButton = Utils.castView(view1, R.id.button_solve, "field 'solveButton'", Button.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.solve();
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.scrabble_rack, "field 'scrabbleEditText' and method 'IMEdone'");
    target.scrabbleEditText = Utils.castView(view2, R.id.scrabble_rack, "field 'scrabbleEditText'", ScrabbleEditText.class);
    ((TextView) view2).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
      {
        // Every editor action id, not only done, runs solve and is reported as consumed, because
        // IMEdone always returns true.
        return target.IMEdone();
      }
    });
    // rootView is a plain View, so it is not cast.
    target.rootView = Utils.findRequiredView(view, R.id.root_view, "field 'rootView'");
    target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.resultsRecyclerView = Utils.findRequiredViewAsType(view, R.id.results, "field 'resultsRecyclerView'", RecyclerView.class);
    target.lazyLoadFrame = Utils.findRequiredViewAsType(view, R.id.lazyLoadFrame, "field 'lazyLoadFrame'", FrameLayout.class);
    target.noResultsView = Utils.findRequiredViewAsType(view, R.id.no_results_view, "field 'noResultsView'", NoResultsView.class);
    // The settings, clear and insert-blank buttons have no field; only their listeners are set.
    View view3 = Utils.findRequiredView(view, R.id.button_settings, "method 'openSettings'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.openSettings();
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.button_clear, "method 'clear'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.clear();
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.button_insert_blank, "method 'insertBlank'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.insertBlank();
      }
    });
  }

  /**
   * Nothing is released here, so the listeners keep referring to the activity.
   */
  @Override
  public void unbind()
  {
  }
}
