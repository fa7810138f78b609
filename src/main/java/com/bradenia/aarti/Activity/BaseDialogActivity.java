/*
 * Base for the app's activities: onCreate sets up the shared font helper, and showCustomDialog
 * builds a two-button alert whose positive button calls onButtonYesClick with the tag it was
 * given. A subclass overrides that one method and uses the tag to tell its dialogs apart.
 */
package com.bradenia.aarti.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bradenia.aarti.Utill.CustomFont;

/**
 * The base of the app's screens: its fonts, and a confirm dialog whose positive button reports
 * its tag to onButtonYesClick.
 */
public class BaseDialogActivity extends AppCompatActivity {

    /**
     * Null until onCreate has run, so subclasses read it only after calling super.onCreate.
     */
    protected CustomFont customFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customFont = new CustomFont(this);
    }

    /**
     * The negative button only closes the dialog.
     */
    public void showCustomDialog(Context context, String title, String message, String positive,
                                 String negative, final String tag) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tag is captured for each dialog separately; the base method does
                        // nothing with it.
                        onButtonYesClick(tag);
                    }
                })
                .setNegativeButton(negative, null)
                .create()
                .show();
    }

    /**
     * Called with the dialog's tag when its positive button is tapped.
     */
    public void onButtonYesClick(String tag) {
    }
}
