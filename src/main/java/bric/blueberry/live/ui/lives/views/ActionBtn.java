package bric.blueberry.live.ui.lives.views;

import android.view.View;

/**
 * A button of a room screen (mic, gift, follow, ...). A room layout without such a button hands
 * out the inert one from create() or empty(): no view, never visible, changes ignored.
 */
public interface ActionBtn {

    View getView();

    boolean isVisible();

    /**
     * The button's own on/off state; what it shows for it is up to the implementation.
     */
    void setVisible(boolean visible);

    /**
     * Shows or hides the button's view.
     */
    void setViewVisibility(boolean visible);

    static ActionBtn create() {
        return Empty.INSTANCE;
    }

    static ActionBtn empty() {
        return Empty.INSTANCE;
    }

    final class Empty implements ActionBtn {
        static final Empty INSTANCE = new Empty();

        private Empty() {
        }

        @Override
        public View getView() {
            return null;
        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        public void setVisible(boolean visible) {
        }

        @Override
        public void setViewVisibility(boolean visible) {
        }
    }
}
