/*
 * Switches a frame between a loading view, an empty view, an error view and the data, so only one
 * of these kinds is visible at a time. The three state views are inflated once in the constructor,
 * styled from theme attributes and added as the first three children; any other child counts as
 * data. setState and onViewAdded both go through visibilityIn, so a view added after a state
 * change still follows that state. Taps on the empty and error views share one listener, which
 * forwards them to the ReloadingListener.
 */
package hol.loadingstate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A frame that shows one of four things at a time: loading, empty, error or the data. The data is
 * every child other than the three state views (the children given in XML, or the layout named
 * by lsDataView when there are none); the state views are inflated from lsLoadingView,
 * lsEmptyView and lsErrorView. A tap on the empty or error view asks the
 * {@link ReloadingListener} to load again. It starts by showing the data.
 */
public class LoadingStateLayout extends FrameLayout {

    /**
     * visibilityIn treats any value other than loading, empty or error like STATE_DATA.
     */
    public static final int STATE_DATA = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    /**
     * Hears taps on the empty and error views.
     */
    public interface ReloadingListener {
        void onReloadEmpty();

        void onReloadError();
    }

    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private final int dataLayout;
    /**
     * Already STATE_DATA when the constructor adds the state views, so onViewAdded hides all three
     * at once.
     */
    private int state = STATE_DATA;
    /**
     * May stay null; the tap listener then ignores taps.
     */
    private ReloadingListener reloadingListener;

    public LoadingStateLayout(Context context) {
        this(context, null);
    }

    public LoadingStateLayout(Context context, AttributeSet attrs) {
        // Uses the loadingStateStyle theme attribute as the default style, so a theme can restyle
        // every instance.
        this(context, attrs, R.attr.loadingStateStyle);
    }

    public LoadingStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute values come from the XML first, then the style named by defStyleAttr, then the
        // Loading style; the array is recycled only after the last read below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingState, defStyleAttr,
                R.style.Loading);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated against this frame for its layout params but not attached, so the three views
        // can be added in a set order at the end.
        loadingView = inflater.inflate(a.getResourceId(R.styleable.LoadingState_lsLoadingView,
                R.layout.ls__inc_loading), this, false);
        emptyView = inflater.inflate(a.getResourceId(R.styleable.LoadingState_lsEmptyView,
                R.layout.ls__inc_empty), this, false);
        errorView = inflater.inflate(a.getResourceId(R.styleable.LoadingState_lsErrorView,
                R.layout.ls__inc_error), this, false);
        // 0 means no data layout, and onFinishInflate then inflates nothing.
        dataLayout = a.getResourceId(R.styleable.LoadingState_lsDataView, 0);

        Drawable background = a.getDrawable(R.styleable.LoadingState_lsStateBackground);
        ColorStateList textColor = a.getColorStateList(R.styleable.LoadingState_lsStateTextColor);
        // 0 when the attribute is absent, and a size of 0 leaves each view's own text size.
        int textSize = a.getDimensionPixelSize(R.styleable.LoadingState_lsStateTextSize, 0);
        for (View v : new View[]{loadingView, emptyView, errorView}) {
            // A state view with its own background keeps it; only views without one take the
            // shared drawable.
            if (background != null && v.getBackground() == null) {
                // Each view gets its own copy, so their pressed states stay apart.
                Drawable.ConstantState cs = background.getConstantState();
                // Without a ConstantState the same Drawable instance ends up shared between views.
                v.setBackground(cs != null ? cs.newDrawable().mutate() : background);
            }
            // Only a TextView with the id text1 takes the shared colour and size; views without
            // one are skipped.
            TextView text = v.findViewById(android.R.id.text1);
            if (text != null) {
                if (textColor != null) text.setTextColor(textColor);
                // COMPLEX_UNIT_PX because getDimensionPixelSize has already converted to pixels;
                // the default sp unit would scale it a second time.
                if (textSize > 0) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        // Null or empty attribute values leave the icon and text that the layout itself declares.
        setStateContent(emptyView, a.getDrawable(R.styleable.LoadingState_lsEmptyIcon),
                a.getText(R.styleable.LoadingState_lsEmptyText));
        setStateContent(errorView, a.getDrawable(R.styleable.LoadingState_lsErrorIcon),
                a.getText(R.styleable.LoadingState_lsErrorText));
        Drawable progress = a.getDrawable(R.styleable.LoadingState_lsProgress);
        // lsProgress takes effect only when the loading layout has a ProgressBar with the id
        // progress.
        ProgressBar bar = loadingView.findViewById(android.R.id.progress);
        if (progress != null && bar != null) {
            bar.setIndeterminateDrawable(progress);
        }
        a.recycle();

        // Reads reloadingListener at tap time, so a listener set after construction still gets
        // taps.
        OnClickListener reload = v -> {
            ReloadingListener listener = reloadingListener;
            if (listener == null) return;
            if (v == emptyView) {
                listener.onReloadEmpty();
            } else if (v == errorView) {
                listener.onReloadError();
            }
        };
        emptyView.setOnClickListener(reload);
        errorView.setOnClickListener(reload);

        // Added last, after all three fields are set, because onViewAdded calls visibilityIn,
        // which compares each child against those fields.
        addView(loadingView);
        addView(emptyView);
        addView(errorView);
    }

    /**
     * The icon view is made VISIBLE only when an icon is given, so a layout that hides it by
     * default keeps it hidden otherwise.
     */
    private static void setStateContent(View stateView, Drawable icon, CharSequence text) {
        if (icon != null) {
            ImageView iconView = stateView.findViewById(android.R.id.icon);
            if (iconView != null) {
                iconView.setImageDrawable(icon);
                iconView.setVisibility(VISIBLE);
            }
        }
        if (text != null && text.length() > 0) {
            TextView textView = stateView.findViewById(android.R.id.text1);
            if (textView != null) textView.setText(text);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Three children means only the state views exist and XML supplied no data children; with
        // two XML children the count is 5 and lsDataView is ignored. The inflated views are
        // attached, so each passes through onViewAdded as data.
        if (getChildCount() == 3 && dataLayout != 0) {
            LayoutInflater.from(getContext()).inflate(dataLayout, this, true);
        }
    }

    /**
     * A child added at any time is shown or hidden as the current state asks.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A data child added while loading, for example, starts GONE.
        child.setVisibility(visibilityIn(child, state));
    }

    public void setOnReloadingListener(ReloadingListener listener) {
        // Replaces any earlier listener; null stops reload callbacks.
        this.reloadingListener = listener;
    }

    public int getState() {
        return state;
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    public void showEmpty() {
        setState(STATE_EMPTY);
    }

    public void showError() {
        setState(STATE_ERROR);
    }

    public void showData() {
        setState(STATE_DATA);
    }

    /**
     * Visits every child, not just the four known views, so data views added in any way follow the
     * state; the same state set twice simply reapplies it.
     */
    private void setState(int state) {
        this.state = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(visibilityIn(child, state));
        }
    }

    /**
     * In STATE_EMPTY, emptyView is VISIBLE while loadingView, errorView and every data child are
     * GONE; in STATE_DATA shown is null, so the three state views are GONE and the data children
     * VISIBLE.
     */
    private int visibilityIn(View child, int state) {
        View shown;
        if (state == STATE_LOADING) {
            shown = loadingView;
        } else if (state == STATE_EMPTY) {
            shown = emptyView;
        } else if (state == STATE_ERROR) {
            shown = errorView;
        } else {
            shown = null;
        }
        if (child == loadingView || child == emptyView || child == errorView) {
            return child == shown ? VISIBLE : GONE;
        }
        // Everything else is the data.
        return shown == null ? VISIBLE : GONE;
    }
}
