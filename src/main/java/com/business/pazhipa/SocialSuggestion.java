package com.business.pazhipa;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;

/**
 * The social module's suggestions: PagerAdapter3's two tabs (post a suggestion; the community's
 * suggestions to agree or disagree with), with the social bar.
 */
public class SocialSuggestion extends TabsActivity {
    public SocialSuggestion() {
        super(R.layout.activity_social_suggestion, "Give Suggestion", "Suggestions");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CpServiceDetails.bar(this, R.id.requirement, WepunekarSocial.class);
        CpServiceDetails.bar(this, R.id.home, NewDashboard.class);
        CpServiceDetails.bar(this, R.id.social, SocialActivity.class);
    }

    @Override
    PagerAdapter pages(int tabs) {
        return new PagerAdapter3(getSupportFragmentManager(), tabs);
    }
}
