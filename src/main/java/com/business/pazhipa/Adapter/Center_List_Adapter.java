/*
 * Lists centers from parallel lists of ids, names, mobile numbers, addresses and three photo URLs,
 * and binds one center per row while Glide loads its three photos. Tapping any of the three photos
 * stores that photo's URL in the shared field imgpopup1 and then calls alertMessage1.
 * alertMessage1 opens a dialog that shows the image at the stored URL until its button is pressed.
 * The order of these steps matters: the field must be set before the dialog is built, because the
 * dialog reads it when it loads the image.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class Center_List_Adapter extends BaseAdapter {

    /**
     * The row count comes from Center_Name_List. The mobile, address and photo lists must be at
     * least as long, or get(position) throws.
     */
    ArrayList<String> Center_Name_List;
    ArrayList<String> Center_Mobile_List;
    ArrayList<String> Center_Address_List;

    Activity activity;

    private LayoutInflater layoutInflater;
    ArrayList<String> C_photo1;
    ArrayList<String> C_photo2;
    ArrayList<String> C_photo3;

    ArrayList<String> Id;
    /**
     * imgpopup1 holds the URL for the next popup. A photo's click handler sets it and
     * alertMessage1 reads it, so only one popup URL is held at a time.
     */
    String imgpopup1, imgpopup2, imgpopup3;

    public Center_List_Adapter(Activity context, ArrayList<String> Id, ArrayList<String> Center_Name_List,
                               ArrayList<String> Center_Mobile_List, ArrayList<String> Center_Address_List,
                               ArrayList<String> C_photo1, ArrayList<String> C_photo2,
                               ArrayList<String> C_photo3) {

        activity = context;
        this.Id = Id;
        this.Center_Name_List = Center_Name_List;
        this.Center_Mobile_List = Center_Mobile_List;
        this.Center_Address_List = Center_Address_List;
        this.C_photo1 = C_photo1;
        this.C_photo2 = C_photo2;
        this.C_photo3 = C_photo3;
        layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Caches the child views of the center_items layout so that reused rows skip the findViewById
     * calls.
     */
    public class ViewHolder {
        TextView name, Mobileno, address;
        ImageView img, img2, img3;
        LinearLayout lay1;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
            Mobileno = (TextView) view.findViewById(R.id.Mobileno);
            address = (TextView) view.findViewById(R.id.address);
            img = (ImageView) view.findViewById(R.id.img);
            img2 = (ImageView) view.findViewById(R.id.img2);
            img3 = (ImageView) view.findViewById(R.id.img3);
            lay1 = (LinearLayout) view.findViewById(R.id.lay1);

        }
    }

    @Override
    public int getCount() {
        return Center_Name_List.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Only a fresh inflation creates a holder. A recycled row gets its holder back from the
        // tag set here.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.center_items, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(Center_Name_List.get(position));
        viewHolder.Mobileno.setText(Center_Mobile_List.get(position));
        viewHolder.address.setText(Center_Address_List.get(position));
        // Each photo list is read at the same position, so a center shows its first, second and
        // third photo in img, img2 and img3.
        Glide.with(activity).load(C_photo1.get(position)).into(viewHolder.img);
        Glide.with(activity).load(C_photo2.get(position)).into(viewHolder.img2);
        Glide.with(activity).load(C_photo3.get(position)).into(viewHolder.img3);

        // Listeners are set again on every bind, so a recycled row opens the photos for its
        // current position. Each handler captures position as a final value.
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgpopup1 = C_photo1.get(position);
                alertMessage1("Image1");
            }
        });

        viewHolder.img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgpopup1 = C_photo2.get(position);
                alertMessage1("Image1");
            }
        });

        viewHolder.img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgpopup1 = C_photo3.get(position);
                alertMessage1("Image1");
            }
        });
        return convertView;
    }

    void alertMessage1(String msg) {
        // A new dialog is built on every tap. It is not cancelable, so the back key and touches
        // outside it do not close it, and the btn11 button is the only way to dismiss it.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popupimage);
        // A transparent window background lets the popupimage layout define the frame the user
        // sees.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        ImageView img1 = (ImageView) dialog.findViewById(R.id.popupimage);

        // Loads whatever imgpopup1 holds at this moment, which is the URL the tapped handler has
        // just stored.
        Glide.with(activity).load(imgpopup1).into(img1);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.btn11);
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
