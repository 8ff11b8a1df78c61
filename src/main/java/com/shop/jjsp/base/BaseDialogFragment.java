/*
 * Base class for dialog fragments that hold a presenter. It checks text fields for input and
 * detaches the presenter when the view is destroyed.
 */
package com.shop.jjsp.base;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.TextView;

import com.shop.jjsp.utils.ToastUtils;

public abstract class BaseDialogFragment<T extends BasePresenter> extends DialogFragment {

    public T mPresenter;

    public Boolean inputValidate(TextView... textViewList) {
        // Fields are checked in the order given. At the first empty one, its hint is shown as a
        // toast and false is returned, so true means every field has text.
        for (TextView textView : textViewList) {
            if (TextUtils.isEmpty(textView.getText().toString())) {
                ToastUtils.show(getActivity(),textView.getHint().toString());
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because a subclass may never assign mPresenter.
        if (mPresenter != null){
            mPresenter.detachView();
        }
    }
}
