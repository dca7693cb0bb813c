/*
 * Binds the six views that QrcodeActivity marks with @Bind into its package-private fields, as
 * ButterKnife's binder interface expects. bind looks up each id in source through the finder,
 * which fails with the quoted field name if the view is absent, then casts it to the field's type.
 * unbind nulls the same fields so the activity drops its view references. ButterKnife.bind in the
 * activity triggers bind, so its layout must already be set.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

public class QrcodeActivity$$ViewBinder<T extends QrcodeActivity>
    implements ButterKnife.ViewBinder<T>
{

    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view = (View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar)finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View)finder.findRequiredView(source, R.id.qrcode_image, "field 'qrcodeImage'");
        target.qrcodeImage = (ImageView)finder.castView(view, R.id.qrcode_image, "field 'qrcodeImage'");
        view = (View)finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.loadingView = (LoadingView)finder.castView(view, R.id.loading_view, "field 'loadingView'");
        view = (View)finder.findRequiredView(source, R.id.loading_error, "field 'loadingError'");
        target.loadingError = (TextView)finder.castView(view, R.id.loading_error, "field 'loadingError'");
        view = (View)finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
        target.userIcon = (ImageView)finder.castView(view, R.id.user_icon, "field 'userIcon'");
        view = (View)finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
        target.nickName = (TextView)finder.castView(view, R.id.nick_name, "field 'nickName'");
    }

    public void unbind(T target)
    {
        // Clears exactly the fields that bind sets; a field added to one method must also be added
        // to the other.
        target.toolbar = null;
        target.qrcodeImage = null;
        target.loadingView = null;
        target.loadingError = null;
        target.userIcon = null;
        target.nickName = null;
    }
}
