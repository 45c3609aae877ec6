/*
 * Toggles the amount keypad, shown through the divider view, for the clicked amount field.
 * Clicking the already selected field hides divider with an animation. Clicking another field
 * while divider is visible moves the selection to it. Otherwise the note field loses focus, the
 * soft keyboard is hidden and divider slides in. The hide and switch paths reset the action button
 * to OK and the entry buffer to "0".
 */
package cn.branonex.autofinance.ui;

import android.os.IBinder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class KeypadToggleClickListener implements View.OnClickListener {
   final AddActivity activity;

   KeypadToggleClickListener(AddActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(view.isSelected()) {
         this.activity.divider.setVisibility(View.GONE);
         Animation hideAnimation = AnimationUtils.loadAnimation(view.getContext(), 2130968581);
         this.activity.divider.startAnimation(hideAnimation);
         this.activity.actionButton.setText("OK");
         this.activity.defaultValue = "0";
      } else {
         if(this.activity.divider.getVisibility() != View.GONE) {
            // Deselects the previous field so only the newly clicked one shows as selected.
            if(this.activity.focusedView != null) {
               this.activity.focusedView.setSelected(false);
            }

            this.activity.actionButton.setText("OK");
            this.activity.defaultValue = "0";
         } else {
            this.activity.noteEdit.clearFocus();
            InputMethodManager inputManager = (InputMethodManager)this.activity.getSystemService("input_method");
            IBinder windowToken = view.getWindowToken();
            inputManager.hideSoftInputFromWindow(windowToken, 0);
            this.activity.divider.setVisibility(View.VISIBLE);
            Animation showAnimation = AnimationUtils.loadAnimation(view.getContext(), 2130968580);
            this.activity.divider.startAnimation(showAnimation);
         }

         this.activity.focusedView = (TextView)view;
      }

      // Flipped last, so the isSelected check above sees the state from before this click.
      view.setSelected(view.isSelected() ^ true);
   }
}
