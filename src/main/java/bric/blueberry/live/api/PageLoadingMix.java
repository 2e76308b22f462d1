/*
 * Extends PageCursor with the Disposable of the page request in flight. Callers store it with
 * setLoading, test isLoading before starting another and call dispose to stop it. hasMore, getPage
 * and getNext only forward to the cursor.
 */
package bric.blueberry.live.api;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;

/**
 * A page cursor together with the load running for it: isLoading() holds while loading is set and
 * not disposed; the pager marker moves the cursor on each page that comes back.
 */
public class PageLoadingMix extends PageCursor {
    private Disposable loading;

    public Disposable getLoading() {
        return loading;
    }

    public void setLoading(Disposable loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        Disposable d = loading;
        return d != null && !d.isDisposed();
    }

    /**
     * Ends the running load, if any.
     */
    public void dispose() {
        Disposable d = loading;
        // Cleared even when the load already finished, so getLoading returns null afterwards.
        loading = null;
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    public boolean hasMore() {
        return hasNext();
    }

    /**
     * The page number to load next.
     */
    public int getPage() {
        return nextIndex();
    }

    public int getNext() {
        return nextIndex();
    }

    /**
     * Advances the cursor on a page with rows and ends paging on an empty one.
     */
    public <T> ObservableTransformer<T, T> pagerMarker2() {
        // A new PageAdvancer for each call; every item reaches it before going downstream, so the
        // cursor has moved by the time subscribers see the page.
        PageAdvancer advancer = new PageAdvancer(this);
        return upstream -> upstream.doOnNext(advancer);
    }

    public <T> ObservableTransformer<T, T> getPagerMarker2() {
        return pagerMarker2();
    }
}
