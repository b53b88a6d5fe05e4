package com.lmy.baselibs.mvp;

/**
 * Holds one model and one view; the getters give every spelling the presenters use
 * (mModel / model / m and mView / view / v).
 */
public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter<V> {
    private M model;
    private V view;

    /** The model the presenter works through; a presenter that builds its own models keeps null. */
    protected M createModel() {
        return null;
    }

    @Override
    public void attachView(V mView) {
        view = mView;
        model = createModel();
    }

    @Override
    public void detachView() {
        if (model != null) {
            model.onDetach();
        }
        model = null;
        view = null;
    }

    public M getModel() { return model; }
    public M getMModel() { return model; }
    public M getM() { return model; }
    public V getView() { return view; }
    public V getMView() { return view; }
    public V getV() { return view; }
}
