/*
 * A tab that posts the user's suggestion text. onCreateView reads the user id from the local
 * database and wires the submit button. An empty text shows a message, and any other text goes to
 * SendSuggestion. That method posts au_id and cs_suggestion through an anonymous FormPost whose
 * sent override shows a confirmation.
 */
package com.business.pazhipa;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.ProjectConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * SocialSuggestion's first tab: posts the user's suggestion (insert_customer_suggesion.php), which
 * the second tab's list shows next.
 */
public class FragmentSuggestion extends Fragment {
    EditText Edt_suggestion;
    Button Btn_submit;
    String suggestion, fk_au_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragsuggestion, container, false);
        SQLiteAdapter dbhelper = new SQLiteAdapter(getActivity());
        dbhelper.openToRead();
        // The last stored row sets fk_au_id; with no rows it stays null.
        for (EmployeeData user : dbhelper.retrieveAllEmployeeData())
            fk_au_id = user.getEMPID();
        dbhelper.close();

        Edt_suggestion = (EditText) v.findViewById(R.id.Edt_suggestion);
        Btn_submit = (Button) v.findViewById(R.id.Btn_submit);
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suggestion = Edt_suggestion.getText().toString();
                // Only an exactly empty string is refused; spaces alone are posted.
                if (!suggestion.equals(""))
                    SendSuggestion();
                else
                    FormPost.message(getActivity(), "Please Enter Your Suggestion");
            }
        });
        return v;
    }

    private void SendSuggestion() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id", fk_au_id);
        params.put("cs_suggestion", suggestion);
        // The anonymous FormPost carries the follow-up. message returns its dialog, so sent can
        // replace the close button's action.
        new FormPost() {
            /** After a posted suggestion the OK reopens SocialSuggestion so the list shows it. */
            @Override
            void sent() {
                final Dialog dialog = message(getActivity(), "Your Suggestion is Submitted");
                dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startActivity(new Intent(getActivity(), SocialSuggestion.class));
                        getActivity().finish();
                    }
                });
            }
        }.send(getActivity(), ProjectConfig.SendSuggestion, params);
    }
}
