/*
 * Receives the load result for ActivityShowWords. a() clears loadedAd. b() casts the result to
 * j2.a_2, stores it in loadedAd and hands it a ShowWordsCloseCallback.
 */
package app.view;

import com.fenvotia.ssmphrasebookrutr.ActivityShowWords;

public class ShowWordsLoadCallback extends j2.b_2 {

    public final ActivityShowWords activity;

    @Override
    public void a(b2.j_2 adError) {
        this.activity.loadedAd = null;
    }

    @Override
    public void b(Object ad) {

        j2.a_2 ad1 = (j2.a_2) ad;
        this.activity.loadedAd = ad1;
        ad1.b(new ShowWordsCloseCallback(this));
    }
public ShowWordsLoadCallback(ActivityShowWords activity) {
    super();
    this.activity = activity;
}
}
