/*
 * Wraps a Retrofit callback so that each failed call first asks the BaseActivity to refresh its
 * token and then forwards the failure. Successful responses pass straight to the delegate.
 */
package br.com.welvanix.branovia.sp.data.remote;

import br.com.welvanix.branovia.sp.ui.activity.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefreshOnFailureCallback<T> implements Callback<T> {

    private final Callback<T> delegate;

    private final BaseActivity baseActivity;
    public RefreshOnFailureCallback(BaseActivity baseActivity, Callback<T> delegate) {
        this.baseActivity = baseActivity;
        this.delegate = delegate;
    }
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (delegate != null) {
            delegate.onResponse(call, response);
        }
    }
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try{
            // Any exception from refreshToken is ignored so that the delegate's onFailure still
            // runs.
            baseActivity.refreshToken();
        }
        catch (Exception ex){}
        // When the delegate is null, a failure only triggers the refresh.
        if (delegate != null) {
            delegate.onFailure(call, t);
        }
    }
}
