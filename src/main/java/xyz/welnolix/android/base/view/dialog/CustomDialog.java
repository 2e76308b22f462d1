/*
 * Builds and shows a themed dialog from an inflated layout, whose title, message, list, custom
 * view and up to three buttons the builder fills in or hides. The builder's setters only store
 * values in fields. create() inflates the layout, runs the setup steps and makes the CustomDialog.
 * It then creates a ButtonHandler for that dialog and wraps each button listener in a Message
 * aimed at that handler. A button click resends the stored message, whose handler calls the
 * listener, and then queues a dismiss request on the same handler. The dialog itself only widens
 * its window in onStart when fullWidth is set.
 */
package xyz.welnolix.android.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import xyz.welnolix.android.base.R;

public class CustomDialog extends Dialog {
    /**
     * Read in onStart, so it must be set before the dialog is shown; the builder's create() copies
     * its own value here.
     */
    private boolean fullWidth = false;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setFullWidth(boolean flag) {
        fullWidth = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (fullWidth) {
            // Starts from a copy of the current window attributes so only the size changes: the
            // window spans the full width and its height wraps its content.
            WindowManager.LayoutParams p = new WindowManager.LayoutParams();
            Window window = getWindow();
            p.copyFrom(window.getAttributes());
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(p);
        }
    }

    /**
     * CustomDialogBuilder under the shorter name some callers use.
     */
    public static class Builder extends CustomDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }

    /**
     * Holds all settings in fields until create(). One builder may call create() more than once,
     * and its dialog, layout, button and handler fields then refer to the newest dialog.
     */
    public static class CustomDialogBuilder {

        /**
         * Bit flags equal to the local BIT_BUTTON_* values in setupButtons: positive 1, negative
         * 2, neutral 4.
         */
        private static final int WHICH_BUTTON1 = 0x1;
        private static final int WHICH_BUTTON2 = 0x2;
        private static final int WHICH_BUTTON3 = 0x4;
        private Context context;

        private CharSequence title;
        private CharSequence message;

        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence neutralText;

        /**
         * OnClickListener and OnCancelListener resolve to the DialogInterface types inherited
         * through Dialog.
         */
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private OnClickListener neutralListener;

        /**
         * Messages sent when the matching button is clicked; setButton fills them during create().
         */
        private Message positiveMessage;
        private Message negativeMessage;
        private Message neutralMessage;

        /**
         * Assigned from the inflated layout in setupButtons and compared by identity in
         * buttonClickListener to tell which button fired.
         */
        private Button positiveButton;
        private Button negativeButton;
        private Button neutralButton;

        private ListView listView;
        private CharSequence[] items;
        private ListAdapter listAdapter;
        private OnClickListener itemListener;
        private boolean singleChoice;
        private int checkedItem;

        private View customView;

        private boolean cancelable;

        private OnCancelListener cancelListener;

        private View layout;

        private int layoutResId;

        private CustomDialog dialog;

        /**
         * Assigned only in create(); setButton with a listener and every button click use it, so
         * both need create() to have run first.
         */
        private Handler handler;

        /**
         * Defaults to true and is handed to the dialog, which then widens its window in onStart.
         */
        private boolean fullWidth;

        public CustomDialogBuilder(Context context) {
            checkedItem = 0;
            singleChoice = false;
            cancelable = true;
            layoutResId = 0;
            fullWidth = true;
            // Shared by all three buttons. It copies the clicked button's stored message with
            // Message.obtain, so the stored one stays usable for later clicks after the sent copy
            // is recycled. It then always sends what 1 with the dialog, so a button without a
            // listener still dismisses. Both messages go to the same handler in order, so the
            // listener runs before the dismiss.
            buttonClickListener = new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = null;
                    if (v == positiveButton && positiveMessage != null) {
                        msg = Message.obtain(positiveMessage);
                    } else if (v == negativeButton && negativeMessage != null) {
                        msg = Message.obtain(negativeMessage);
                    } else if (v == neutralButton && neutralMessage != null) {
                        msg = Message.obtain(neutralMessage);
                    }
                    if (msg != null) {
                        msg.sendToTarget();
                    }
                    // what == 1 asks the handler to dismiss the dialog
                    handler.obtainMessage(1, dialog).sendToTarget();
                }
            };
            this.context = context;

            float density = context.getResources().getDisplayMetrics().density;
        }

        private void attachButtonMessages() {
            // Each listener becomes a Message whose what is BUTTON_POSITIVE, BUTTON_NEGATIVE or
            // BUTTON_NEUTRAL on the current handler. A null listener with no message leaves that
            // slot null.
            setButton(DialogInterface.BUTTON_POSITIVE, positiveListener, explicitMessage(positiveMessage));
            setButton(DialogInterface.BUTTON_NEGATIVE, negativeListener, explicitMessage(negativeMessage));
            setButton(DialogInterface.BUTTON_NEUTRAL, neutralListener, explicitMessage(neutralMessage));
        }

        /**
         * Drops a message built by an earlier create(), so the current listener is wrapped again.
         */
        private Message explicitMessage(Message msg) {
            // Example: after a second create(), positiveMessage still targets the first
            // ButtonHandler, whose weak reference holds the first dialog; returning null makes
            // setButton wrap the listener for the new handler.
            return (msg != null && msg.getTarget() instanceof ButtonHandler) ? null : msg;
        }


        private boolean setupMessage() {
            // An empty or null message hides the whole contentPanel; create() shows it again if a
            // list is added.
            if (!TextUtils.isEmpty(message)) {
                TextView mMessageView = (TextView) layout.findViewById(R.id.message);
                mMessageView.setText(message);
                return true;
            }
            layout.findViewById(R.id.contentPanel).setVisibility(View.GONE);
            return false;
        }

        private boolean setupTitle() {
            // Without a title the whole title_panel is hidden, not just the text view.
            if (!TextUtils.isEmpty(title)) {
                TextView titleTv = (TextView) layout.findViewById(R.id.title_message);
                titleTv.setText(title);
                return true;
            } else {

                layout.findViewById(R.id.title_panel).setVisibility(View.GONE);
                return false;
            }
        }

        private boolean setupCustomView() {
            if (customView == null) {
                return false;
            }
            FrameLayout mCustomPanel = (FrameLayout) layout.findViewById(R.id.custom);
            // A View can have only one parent, so it is detached from any previous one, such as
            // the layout of an earlier create(), before being added.
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            mCustomPanel.addView(customView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return true;
        }

        public CustomDialogBuilder setTitle(int titleId) {
            // Resolved at once from resources through the builder's context.
            title = context.getString(titleId);
            return this;
        }

        public CustomDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public CustomDialogBuilder setPositiveButton(CharSequence text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public CustomDialogBuilder setPositiveButton(int textId, final OnClickListener listener) {
            this.positiveText = context.getString(textId);
            this.positiveListener = listener;
            return this;
        }

        private boolean setupButtons() {
            int BIT_BUTTON_POSITIVE = 1;
            int BIT_BUTTON_NEGATIVE = 2;
            int BIT_BUTTON_NEUTRAL = 4;
            int whichButtons = 0;
            // Every button gets the shared click listener even when hidden; only a non-empty text
            // makes a button visible and sets its bit.
            positiveButton = (Button) layout.findViewById(R.id.button1);
            positiveButton.setOnClickListener(buttonClickListener);
            if (TextUtils.isEmpty(positiveText)) {
                positiveButton.setVisibility(View.GONE);
            } else {
                positiveButton.setText(positiveText);
                positiveButton.setVisibility(View.VISIBLE);
                whichButtons = whichButtons | BIT_BUTTON_POSITIVE;
            }

            negativeButton = (Button) layout.findViewById(R.id.button2);
            negativeButton.setOnClickListener(buttonClickListener);
            if (TextUtils.isEmpty(negativeText)) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setText(negativeText);
                negativeButton.setVisibility(View.VISIBLE);

                whichButtons = whichButtons | BIT_BUTTON_NEGATIVE;
            }

            neutralButton = (Button) layout.findViewById(R.id.button3);
            neutralButton.setOnClickListener(buttonClickListener);
            if (TextUtils.isEmpty(neutralText)) {
                neutralButton.setVisibility(View.GONE);
            } else {
                neutralButton.setText(neutralText);
                neutralButton.setVisibility(View.VISIBLE);

                whichButtons = whichButtons | BIT_BUTTON_NEUTRAL;
            }

            // a single visible button is centered, otherwise dividers are adjusted
            if (whichButtons == BIT_BUTTON_POSITIVE) {
                centerSingleButton(positiveButton);
            } else if (whichButtons == BIT_BUTTON_NEGATIVE) {
                centerSingleButton(negativeButton);
            } else if (whichButtons == BIT_BUTTON_NEUTRAL) {
                centerSingleButton(neutralButton);
            } else {
                updateDividers(whichButtons);
            }
            // True when at least one button has text; create() removes the button panel otherwise.
            return whichButtons != 0;
        }

        public CustomDialogBuilder setNegativeButton(CharSequence text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialogBuilder setNeutralButton(CharSequence text, OnClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        public CustomDialogBuilder setNegativeButton(int textId, final OnClickListener listener) {
            this.negativeText = context.getString(textId);
            this.negativeListener = listener;
            return this;
        }

        private void centerSingleButton(Button button) {
            // The cast requires the button's parent to be a LinearLayout. Half weight with both
            // spacers shown keeps the lone button in the middle, and both dividers are hidden
            // since nothing sits beside it.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.weight = 0.5f;
            button.setLayoutParams(params);
            layout.findViewById(R.id.leftSpacer).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.rightSpacer).setVisibility(View.VISIBLE);
            View divider1 = layout.findViewById(R.id.button_divider1);
            View divider2 = layout.findViewById(R.id.button_divider2);
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }

        private void updateDividers(int whichButtons) {
            View divider1 = layout.findViewById(R.id.button_divider1);
            View divider2 = layout.findViewById(R.id.button_divider2);
            // 0 hides both dividers and each two-button combination hides one; with all three
            // buttons (7) no branch matches and both stay visible.
            if (whichButtons == 0) {
                divider1.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
            } else if (whichButtons == (WHICH_BUTTON1 | WHICH_BUTTON2)) {
                divider2.setVisibility(View.GONE);
            } else if (whichButtons == (WHICH_BUTTON1 | WHICH_BUTTON3)) {
                divider1.setVisibility(View.GONE);
            } else if (whichButtons == (WHICH_BUTTON2 | WHICH_BUTTON3)) {
                divider2.setVisibility(View.GONE);
            }
        }

        View.OnClickListener buttonClickListener;

        public void setButton(int whichButton, OnClickListener listener, Message msg) {

            // A given message takes precedence over the listener; otherwise the listener is stored
            // as msg.obj with what set to whichButton, which needs handler to exist already.
            if (msg == null && listener != null) {
                msg = handler.obtainMessage(whichButton, listener);
            }

            switch (whichButton) {

                case DialogInterface.BUTTON_POSITIVE:
                    positiveMessage = msg;
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    negativeMessage = msg;
                    break;

                case DialogInterface.BUTTON_NEUTRAL:
                    neutralMessage = msg;
                    break;

                // Any value other than the three DialogInterface button constants is rejected.
                default:
                    throw new IllegalArgumentException("Button does not exist");
            }
        }

        /**
         * Holds the dialog only through a WeakReference, so a listener may receive null once the
         * dialog has been collected.
         */
        private static final class ButtonHandler extends Handler {
            private WeakReference<DialogInterface> dialogRef;

            public ButtonHandler(DialogInterface dialog) {
                dialogRef = new WeakReference<DialogInterface>(dialog);
            }

            @Override
            public void handleMessage(Message msg) {
                // The button constants are -1, -2 and -3, so the dismiss request can use what 1
                // without clashing; for 1, obj carries the dialog itself rather than a listener.
                switch (msg.what) {

                    case DialogInterface.BUTTON_POSITIVE:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                        ((OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                        break;

                    case 1:
                        // dismiss request sent after any button click
                        ((DialogInterface) msg.obj).dismiss();
                }
            }
        }

        private boolean setupListItems() {

            // A supplied adapter takes precedence over items; with neither, no list is built and
            // false leaves contentPanel as setupMessage set it.
            if (singleChoice) {
                final int layoutId = R.layout.cad__select_dialog_singlechoice;
                ListAdapter adapter = listAdapter;
                if (adapter == null) {
                    if (items == null) {
                        return false;
                    }
                    adapter = new ArrayAdapter<CharSequence>(context, layoutId,
                            android.R.id.text1, items) {

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View view = super.getView(position, convertView, parent);
                            return view;
                        }
                    };
                }

                setupList(adapter);

                return true;
            }
            int defaultLayoutId = R.layout.cad__select_dialog_item;
            final int layoutId = defaultLayoutId;
            ListAdapter adapter = listAdapter;
            if (adapter == null) {
                if (items == null) {
                    return false;
                }
                adapter = new ArrayAdapter<CharSequence>(context, layoutId, android.R.id.text1,
                        items);
            }
            setupList(adapter);
            return true;
        }

        private void setupList(ListAdapter adapter) {

            // Single choice keeps one row checked; otherwise rows are plain items.
            final int choiceMode = singleChoice ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE;

            LinearLayout mListViewParent = (LinearLayout) layout.findViewById(R.id.contentPanel);
            // The list replaces the scroll view inside contentPanel, and the panel gets height 0
            // with weight 1 so it fills the space left by title and buttons.
            mListViewParent.removeView(layout.findViewById(R.id.scrollView));
            listView = (ListView) LayoutInflater.from(context).inflate(R.layout.cad__custom_dialog_listview, null);
            listView.setChoiceMode(choiceMode);
            listView.setCacheColorHint(Color.TRANSPARENT);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mListViewParent.addView(listView, params);
            mListViewParent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0,1.0f));

            listView.setAdapter(adapter);
            // checkedItem defaults to 0, so in single-choice mode the first row starts checked.
            listView.setItemChecked(checkedItem, true);

            if (itemListener != null) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // Reads the builder's dialog field at click time, so it acts on the dialog
                        // from the latest create(). A plain list dismisses after a pick, while
                        // single choice stays open.
                        itemListener.onClick(dialog, position);
                        if (!singleChoice) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        }

        public CustomDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public CustomDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomDialog show() {
            // Builds a new dialog on every call, and the builder keeps it in its dialog field.
            CustomDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public CustomDialogBuilder setOnCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public CustomDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A layoutResId of 0 selects cad__custom_dialog; any other layout must contain every
            // id the setup steps look up.
            int resId = (layoutResId == 0) ? R.layout.cad__custom_dialog : layoutResId;

            View temp = inflater.inflate(resId, null);
            if (temp == null) {
                return null;
            }
            layout = temp;

            // Order matters: setupMessage may hide contentPanel before the list step reuses it,
            // and the checks below re-show or hide panels based on these results.
            setupTitle();

            setupMessage();
            boolean mListViewItems = setupListItems();
            boolean hasButtons = setupButtons();
            boolean mViewCreated = setupCustomView();

            // A list makes contentPanel visible again and sets customPanel's weight to 0, so the
            // list rather than the custom area takes the spare height.
            if (mListViewItems) {
                LinearLayout contentPanel = (LinearLayout) layout.findViewById(R.id.contentPanel);
                contentPanel.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams param= (LinearLayout.LayoutParams) layout.findViewById(R.id.customPanel).getLayoutParams();
                param.weight=0;
            }

            // A custom view replaces the message and list entirely; without one, the empty custom
            // panel is hidden.
            if (mViewCreated) {
                final LinearLayout contentPanel = ((LinearLayout) layout.findViewById(R.id.contentPanel));
                contentPanel.removeAllViews();
                layout.findViewById(R.id.contentPanel).setVisibility(View.GONE);
            } else {
                final View customPanel = layout.findViewById(R.id.customPanel);
                customPanel.setVisibility(View.GONE);
            }

            if (!hasButtons) {
                // The panel is also removed from the root view, which must therefore be a
                // ViewGroup.
                View buttonPanel = layout.findViewById(R.id.buttonPanel);
                buttonPanel.setVisibility(View.GONE);
                ((ViewGroup)layout).removeView(buttonPanel);
            }

            // The handler is created only after the dialog exists, since it holds the dialog and
            // the messages attached next target it.
            dialog = new CustomDialog(this.context, R.style.CustomDialog);
            dialog.setContentView(layout);
            dialog.setFullWidth(fullWidth);
            dialog.setCancelable(cancelable);
            this.handler = new ButtonHandler(dialog);
            attachButtonMessages();

            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }
            return dialog;
        }
    }
}
