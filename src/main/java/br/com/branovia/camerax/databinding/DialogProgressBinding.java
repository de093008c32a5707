/*
 * Holds the views of the progress dialog layout. inflate builds the view tree and hands its root
 * to bind. bind finds the circular indicator and the message text by ID and stores them, with the
 * root, in final fields. If a required child is absent, it fails at once with an exception that
 * names the missing resource.
 */
package br.com.branovia.camerax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.branovia.camerax.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogProgressBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CircularProgressIndicator progressIndicator;

    public final TextView txtProgressMessage;

    private DialogProgressBinding(LinearLayout rootView,
            CircularProgressIndicator progressIndicator, TextView txtProgressMessage) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.txtProgressMessage = txtProgressMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogProgressBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static DialogProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself, so the returned root is always the layout's own
        // view; passing attachToParent as true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogProgressBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the ID not
        // found; full success returns from inside it.
        missingId: {
            id = R.id.progressIndicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.txtProgressMessage;
            TextView txtProgressMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtProgressMessage == null) {
                break missingId;
            }

            // The cast throws if the root view is not a LinearLayout.
            return new DialogProgressBinding((LinearLayout) rootView, progressIndicator,
                    txtProgressMessage);
        }
        // Resolves the missing ID to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
