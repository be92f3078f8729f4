package com.business.pazhipa;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A form's post: the answer "One Record sucessfully insereted." calls sent(), any other shows
 * "Please Try Again..!!!" in the message popup.
 */
abstract class FormPost extends WaitingRequest {

    /** The backend stored the form. */
    abstract void sent();

    @Override
    void answered(JSONObject response) {
        try {
            if (response.getString("Sucess").equals("One Record sucessfully insereted."))
                sent();
            else
                message(context, "Please Try Again..!!!");
        } catch (JSONException e) {
            e.printStackTrace();
            message(context, "Please Try Again..!!!");
        }
    }

    /** The message popup (popup_window): msg and a close button; returns it shown. */
    static Dialog message(Context context, String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.tv_popup)).setText(msg);
        dialog.findViewById(R.id.cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
