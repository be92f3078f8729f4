/*
 * Displays a single notification whose ID, title, image URL, link and message arrive as Intent
 * extras from the list adapter. It also offers a Home icon that opens NewDashboard and finishes
 * this screen.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class NotificationDetails extends AppCompatActivity {

    String ID,image,title,link,message;
    ImageView N_Image;
    TextView TxtLink,TxtMsg,TxtTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);


        ImageView Home=(ImageView)findViewById(R.id.Home);
        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });

        TxtLink =(TextView)findViewById(R.id.TxtLink) ;
        TxtMsg =(TextView)findViewById(R.id.TxtMsg) ;
        TxtTitle =(TextView)findViewById(R.id.TxtTitle) ;
        N_Image =(ImageView) findViewById(R.id.N_Image);

        // These lowercase keys must match the ones NotificationAdapter puts. A missing key yields
        // null, and the matching TextView then shows no text.
        Intent i = getIntent();
        ID = i.getStringExtra("ID");
        image = i.getStringExtra("image");
        title = i.getStringExtra("title");
        link = i.getStringExtra("link");
        message = i.getStringExtra("message");
        System.out.println("##Image=="+image);
        TxtLink.setText(link);
        TxtMsg.setText(message);
        TxtTitle.setText(title);

        // Glide is bound to this activity, so the asynchronous image load is dropped if the
        // activity is destroyed before it finishes.
        Glide.with(NotificationDetails.this).load(image).into(N_Image);

    }


}
