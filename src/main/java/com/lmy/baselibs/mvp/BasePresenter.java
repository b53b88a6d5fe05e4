package com.lmy.baselibs.mvp;

/** Holds one model and one view. */
public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter<V> {
    private M model;
    private V view;

    /** The model the presenter works through; a presenter that builds its own models keeps null. */
    protected M createModel() {
        return null;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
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
    public V getView() { return view; }
}
