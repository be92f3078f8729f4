/*
 * Fragment that inflates the requirement list layout and keeps a reference to its ListView without
 * filling it with data.
 */
package com.business.pazhipa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class FragReqList extends Fragment {
    ListView List_Requirement;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragmentrequirementlist, container, false);

        List_Requirement = (ListView) v.findViewById(R.id.List_Requirement);
        return v;
    }
}
