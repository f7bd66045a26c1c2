package app.view;

/**
 * Clears the owning activity's loadedAd so a shown ad is never reused. a() and b() also finish
 * the activity.
 */
public class ShowWordsCloseCallback extends b2.i_2 {

    public final ShowWordsLoadCallback owner;

    @Override
    public void c() {
    }

    @Override
    public void a() {
        this.owner.activity.loadedAd = null;
        this.owner.activity.finish();
    }

    @Override
    public void b(b2.a_2 adError) {
        this.owner.activity.loadedAd = null;
        this.owner.activity.finish();
    }



    public ShowWordsCloseCallback(ShowWordsLoadCallback owner) {
        super();
        this.owner = owner;
    }
}
