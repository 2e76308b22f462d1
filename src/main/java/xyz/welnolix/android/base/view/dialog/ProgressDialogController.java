/*
 * Drives a progress dialog built on CustomDialogBuilder, using a horizontal bar or a spinner
 * layout chosen by style. Until the dialog exists, each setter stores its value in a field. show()
 * builds the dialog once through ensureDialog and createDialog, which replays those values onto
 * the ProgressBar, and later setters act on the bar directly. In horizontal style each progress
 * change posts a message to a Handler that rewrites the percentage text from the bar's progress
 * and max.
 */
package xyz.welnolix.android.base.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.NumberFormat;

import xyz.welnolix.android.base.R;

public class ProgressDialogController {
    private ProgressBar progressBar;

    /**
     * Created in createDialog before progressBar is assigned; postProgressUpdate runs only when
     * progressBar is non-null, so the handler is present by then.
     */
    private Handler handler;

    private CustomDialog customDialog;

    /**
     * Compared with ProgressDialog.STYLE_HORIZONTAL; any other value uses the spinner layout and
     * posts no percentage updates.
     */
    private int style = 0;

    private TextView percentView;

    private NumberFormat numberFormat;

    private String title;

    private boolean cancelable;

    private String positiveText;

    private DialogInterface.OnClickListener positiveListener;

    private String negativeText;

    private DialogInterface.OnClickListener negativeListener;

    private String neutralText;

    private DialogInterface.OnClickListener neutralListener;

    private Context context;

    private boolean shown;

    /**
     * Values buffered while no bar exists; the two increment fields add up across calls.
     */
    private int maxValue;

    private int progressValue;

    private int secondaryProgress;

    private int incrementProgress;

    private int secondaryIncrement;

    private Drawable progressDrawable;

    private Drawable indeterminateDrawable;

    private CharSequence message;

    private boolean indeterminate;

    private TextView messageView;

    private DialogInterface.OnCancelListener cancelListener;

    public ProgressDialogController(Context context, int style, String title, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        this.context = context;
        this.style = style;
        this.title = title;
        this.cancelable = cancelable;
        this.cancelListener = cancelListener;
    }

    public void show() {
        // Builds the dialog on the first call only, so later show() calls reuse it.
        ensureDialog();
        this.customDialog.show();

        shown = true;
    }

    public void setSecondaryProgress(int secondaryProgress) {

        if (this.progressBar != null) {
            this.progressBar.setSecondaryProgress(secondaryProgress);
            postProgressUpdate();
        } else {
            this.secondaryProgress = secondaryProgress;
        }
    }

    private CustomDialog createDialog(Context context, String title, CharSequence message,
            boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {

        LayoutInflater inflater = LayoutInflater.from(context);

        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);

        // Percentage text is progress / max formatted with no decimals: for example, progress 30
        // and max 120 give 0.25, shown in bold as 25% in an English locale.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int progress = progressBar.getProgress();
                int max = progressBar.getMax();
                double dProgress = (double) progress / (double) max;
                String format = numberFormat.format(dProgress);
                SpannableString tmp = new SpannableString(format);
                tmp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tmp.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                percentView.setText((SpannableString) tmp);
            }
        };

        View view = null;
        if (style == ProgressDialog.STYLE_HORIZONTAL) {
            view = inflater.inflate(R.layout.cad__custom_progress_hori, null);
        } else {
            view = inflater.inflate(R.layout.cad__custom_progress_cycle, null);
        }

        progressBar = (ProgressBar) view.findViewById(android.R.id.progress);
        percentView = (TextView) view.findViewById(android.R.id.text1);
        messageView = (TextView) view.findViewById(android.R.id.message);

        // Created before the replay below so the first posted update can format; zero fraction
        // digits round, so 1/3 shows as 33%.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(0);
        builder.setCustomView(view);
        builder.setTitle(title);
        builder.setCancelable(cancelable);
        builder.setOnCancelListener(cancelListener);
        applyButtons(builder);

        // Replays buffered values onto the bar, which now exists. Max goes first because
        // ProgressBar clamps progress to max: setMax(500) then setProgress(300) before show keeps
        // 300, while the reverse order would cap it at the bar's initial max. Only positive
        // numbers and non-null drawables are replayed, while indeterminate always is.
        if (maxValue > 0) {
            setMax(maxValue);
        }
        if (progressValue > 0) {
            setProgress(progressValue);
        }
        if (secondaryProgress > 0) {
            setSecondaryProgress(secondaryProgress);
        }
        // Increments apply after the absolute value, so setProgress(10) and incrementProgressBy(5)
        // before show end at 15.
        if (incrementProgress > 0) {
            incrementProgressBy(incrementProgress);
        }
        if (secondaryIncrement > 0) {
            incrementSecondaryProgressBy(secondaryIncrement);
        }
        if (progressDrawable != null) {
            setProgressDrawable(progressDrawable);
        }
        if (indeterminateDrawable != null) {
            setIndeterminateDrawable(indeterminateDrawable);
        }
        if (this.message != null) {
            setMessage(this.message);
        }
        setIndeterminate(this.indeterminate);
        postProgressUpdate();

        // The builder inflates its own layout and places view as the custom view, which hides the
        // builder's message area.
        return this.customDialog = builder.create();
    }


    public void dismiss() {
        // customDialog is checked first because getWindow() dereferences it; shown is cleared
        // either way.
        if (customDialog != null && this.getWindow() != null) {
            customDialog.dismiss();
        }
        shown = false;
    }

    public void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
            postProgressUpdate();
        } else {
            maxValue = max;
        }
    }

    public void setProgress(int value) {
        // Before the progress bar exists, the value is only kept in progressValue.
        if (progressBar != null) {
            progressBar.setProgress(value);
            postProgressUpdate();
        } else {
            progressValue = value;
        }
    }

    private void postProgressUpdate() {
        // Only the horizontal layout shows a percentage, so spinner style posts nothing.
        if (style == ProgressDialog.STYLE_HORIZONTAL) {
            handler.sendEmptyMessage(0);
        }
    }

    public void incrementSecondaryProgressBy(int diff) {
        if (progressBar != null) {
            progressBar.incrementSecondaryProgressBy(diff);
            postProgressUpdate();
        } else {
            // Accumulated, so two calls of 5 before show replay as one increment of 10.
            secondaryIncrement += diff;
        }
    }

    public Window getWindow() {
        return this.customDialog.getWindow();
    }

    public void setProgressDrawable(Drawable d) {
        if (progressBar != null) {
            progressBar.setProgressDrawable(d);
        } else {
            progressDrawable = d;
        }
    }

    private void applyButtons(CustomDialog.CustomDialogBuilder builder) {
        // Only buttons with text are passed on; the builder would hide a button with empty text
        // anyway.
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (!TextUtils.isEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, neutralListener);
        }
    }

    private void ensureDialog() {
        if (customDialog == null) {
            // createDialog takes everything it replays from the buffered fields.
            createDialog(context, title, message, false, cancelable, cancelListener);
        }
    }

    public void incrementProgressBy(int diff) {
        if (progressBar != null) {
            progressBar.incrementProgressBy(diff);
            postProgressUpdate();
        } else {
            incrementProgress += diff;
        }
    }

    public void setIndeterminateDrawable(Drawable d) {
        if (this.progressBar != null) {
            this.progressBar.setIndeterminateDrawable(d);
        } else {
            this.indeterminateDrawable = d;
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        if (this.progressBar != null) {
            this.progressBar.setIndeterminate(indeterminate);
        } else {
            this.indeterminate = indeterminate;
        }
    }

    public void setMessage(CharSequence message) {
        if (progressBar != null) {
            // Both styles write to the same message view.
            if (style == ProgressDialog.STYLE_HORIZONTAL) {
                messageView.setText(message);
            } else {
                messageView.setText(message);
            }
        } else {
            this.message = message;
        }
    }
}
