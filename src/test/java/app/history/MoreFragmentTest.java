package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.qrcode.R;

import com.zenlaTia.FaqTipsActivity;
import com.zenlaTia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    @Test
    public void moreTabFaqRowOpensFaqTipsThatClosesOnCancel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bottomNavigation.setSelectedItemId(R.id.more);
        shadowOf(Looper.getMainLooper()).idle();
        MoreFragment more = (MoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.flFragment);

        more.requireView().findViewById(R.id.faqTipsCl).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FaqTipsActivity.class.getName(), next.getComponent().getClassName());

        FaqTipsActivity faq = Robolectric.buildActivity(FaqTipsActivity.class, next).setup().get();
        assertEquals("FAQ / Tips", ((TextView) faq.findViewById(R.id.title_tv)).getText().toString());
        faq.findViewById(R.id.cancelImageButton).performClick();
        assertTrue(faq.isFinishing());
    }
}
