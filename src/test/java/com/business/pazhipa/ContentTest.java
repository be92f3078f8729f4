/*
 * Drives the blog, free-tip and learning-video screens through Robolectric, covering their
 * category and subcategory filters, title search, read tracking, FAQ screens and the forms that
 * add a tip or a video. It keeps its own small helpers: rows() polls until a list shows an exact
 * number of rows, pick() taps an item of the latest picker dialog, next() checks which screen a
 * tap started before opening it, and stored() counts the app's local read records. Categories and
 * subcategories load after a screen opens, so each test waits for their name lists before tapping
 * a picker.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.business.pazhipa.Database.SQLiteAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Blogs, free tips and the learning videos, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @Before
    public void backend() throws Exception {
        // The handle is not kept, because these tests read only the screens and the app's local
        // database.
        Backend.start();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int i) {
        // Passes no recycled view, so each call builds a new row from the adapter's current data.
        return list.getAdapter().getView(i, null, list);
    }

    /** Waits for a list's rows, or for the given number of them. */
    private static void rows(final ListView list, final int count) throws Exception {
        // Waits for an exact count, so it also waits for a filter or search to take effect, not
        // just for the first load.
        Screens.until(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    /** Taps one item of the picker dialog just opened. */
    private static void pick(int item) {
        // Acts on whichever AlertDialog opened last, so it must follow the tap that opened the
        // picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Asserts the started screen's class before opening it, so a wrong navigation fails here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        // Opens a screen directly from the application context, without going through the hub.
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static int stored(String table) {
        SQLiteAdapter db = new SQLiteAdapter(RuntimeEnvironment.getApplication());
        db.openToRead();
        // BlogData and FreetipsData each pick their own retrieval; any other name, such as
        // ChannelVideoData, counts channel videos.
        int n = table.equals("BlogData") ? db.retrieveAllBlog().size()
                : table.equals("FreetipsData") ? db.retrieveAllFreeTips().size() : db.retrieveChannelVideo().size();
        db.close();
        return n;
    }

    @Test
    public void blogsFilterBySubcategoryAndSearchByTitle() throws Exception {
        Activity hub = Screens.home("9000000001", "asha123");
        hub.findViewById(R.id.blogs).performClick();
        final Blogs blogs = next(hub, Blogs.class);
        rows(blogs.bloglist, 4);
        assertEquals("Street food in Camp", text(row(blogs.bloglist, 0), R.id.Txt_name));

        // Category names arrive after the screen opens, so the picker is tapped only once both are
        // loaded.
        Screens.until("the categories", () -> blogs.Cat_Name.size() == 2);
        blogs.Edt_category.performClick();
        pick(1);
        // Choosing the second category loads its two subcategories, Buying and Renting.
        Screens.until("the subcategories", () -> blogs.SubCat_Name.size() == 2);
        assertEquals(Arrays.asList("Buying", "Renting"), blogs.SubCat_Name);
        blogs.Edt_Subcategory.performClick();
        pick(1);
        // Picking Renting leaves one blog.
        rows(blogs.bloglist, 1);
        assertEquals("Renting near Kothrud", text(row(blogs.bloglist, 0), R.id.Txt_name));

        // "GA" finds the festival guide, not the Renting blog, and clearing the search brings back
        // all four, so the case-insensitive search covers every blog rather than only the filtered
        // one.
        blogs.Edt_Search.setText("GA");
        rows(blogs.bloglist, 1);
        assertEquals("Ganesh festival guide", text(row(blogs.bloglist, 0), R.id.Txt_name));
        blogs.Edt_Search.setText("");
        rows(blogs.bloglist, 4);
    }

    @Test
    public void readMoreShowsTheBlogAndMarksItReadOnce() throws Exception {
        Blogs blogs = open(Blogs.class);
        rows(blogs.bloglist, 4);
        View first = row(blogs.bloglist, 0);
        // A blog not yet read shows the unread marker.
        assertEquals(View.VISIBLE, first.findViewById(R.id.UnReadImg).getVisibility());
        first.findViewById(R.id.Txt_readmore).performClick();
        // Read more finishes the list screen before opening the details.
        assertTrue(blogs.isFinishing());

        BlogDetails details = next(blogs, BlogDetails.class);
        assertEquals("Street food in Camp", details.Txt_name.getText().toString());
        assertEquals("Date: 02-03-2024", details.Txt_date.getText().toString());
        assertEquals("A walk through the best snack stalls on MG Road.", details.Txt_descr.getText().toString());

        // Going back from the details starts a new Blogs screen instead of returning to the
        // finished one.
        details.onBackPressed();
        Blogs again = next(details, Blogs.class);
        rows(again.bloglist, 4);
        first = row(again.bloglist, 0);
        // The first blog now shows as read, while the second stays unread.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ReadImg).getVisibility());
        assertEquals(View.VISIBLE, row(again.bloglist, 1).findViewById(R.id.UnReadImg).getVisibility());
        first.findViewById(R.id.Txt_readmore).performClick();
        // A second read-more on the same blog still leaves one local record, so a blog is recorded
        // as read only once.
        assertEquals(1, stored("BlogData"));
    }

    @Test
    public void theBlogFaqListsTheBlogQuestions() throws Exception {
        Blogs blogs = open(Blogs.class);
        blogs.findViewById(R.id.Layfaq).performClick();
        BlogsFAQ faq = next(blogs, BlogsFAQ.class);
        rows(faq.faqlist, 2);
        assertEquals("Q 1.  Who writes the blogs?", text(row(faq.faqlist, 0), R.id.Txt_Heading));
        // The blog item in the FAQ's bar leads back to Blogs.
        faq.findViewById(R.id.LayBlog).performClick();
        assertEquals(Blogs.class.getName(), shadowOf(faq).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeTipsFilterAndOpenOne() throws Exception {
        Activity hub = Screens.home("9000000001", "asha123");
        hub.findViewById(R.id.freetips).performClick();
        final FreeTips tips = next(hub, FreeTips.class);
        rows(tips.bloglist, 3);

        tips.findViewById(R.id.Layfaq).performClick();
        FAQFreetips faq = next(tips, FAQFreetips.class);
        rows(faq.faqlist, 2);
        assertEquals("Q 1.  What are free tips?", text(row(faq.faqlist, 0), R.id.Txt_Heading));

        // The same tips screen is still used after the FAQ was opened from it.
        Screens.until("the categories", () -> tips.Cat_Name.size() == 2);
        tips.Edt_category.performClick();
        pick(0);
        Screens.until("the subcategories", () -> tips.SubCat_Name.size() == 2);
        tips.Edt_Subcategory.performClick();
        // First category and second subcategory leave only the tax tip.
        pick(1);
        rows(tips.bloglist, 1);
        View tax = row(tips.bloglist, 0);
        assertEquals("File your tax return early", text(tax, R.id.Txt_name));

        tax.findViewById(R.id.Txt_readmore).performClick();
        // The local read record exists right after the tap, before the details screen is opened.
        assertEquals(1, stored("FreetipsData"));
        FreeTipsDetails details = next(tips, FreeTipsDetails.class);
        assertEquals("File your tax return early", details.Txt_name.getText().toString());
        assertEquals("Date: 01-07-2024", details.Txt_date.getText().toString());
        assertEquals("File before the due date to avoid the late fee.", details.Txt_descr.getText().toString());
        details.onBackPressed();
        FreeTips again = next(details, FreeTips.class);
        rows(again.bloglist, 3);
        // Back in the full list, the tax tip sits at row 1 and now shows as read.
        assertEquals(View.VISIBLE, row(again.bloglist, 1).findViewById(R.id.ReadImg).getVisibility());
    }

    @Test
    public void videosFilterAndPlayOne() throws Exception {
        Activity hub = Screens.home("9000000001", "asha123");
        hub.findViewById(R.id.videos).performClick();
        final ChannelVideoActivity videos = next(hub, ChannelVideoActivity.class);
        rows(videos.list, 3);

        Screens.until("the categories", () -> videos.Cat_Name.size() == 2);
        videos.Edt_category.performClick();
        pick(1);
        // The second category has just one subcategory, so picking index 0 leaves only the yoga
        // video.
        Screens.until("the subcategories", () -> videos.SubCat_Name.size() == 1);
        videos.Edt_Subcategory.performClick();
        pick(0);
        rows(videos.list, 1);
        assertEquals("Yoga for beginners", text(row(videos.list, 0), R.id.title));

        // "mon" matches the budget video although the filter had left only yoga, so this search
        // also covers every video.
        videos.Edt_Search.setText("mon");
        rows(videos.list, 1);
        View budget = row(videos.list, 0);
        assertEquals("Monthly budget basics", text(budget, R.id.title));
        // Tapping the thumbnail records a local read, closes the list and opens the player with
        // the video's link.
        budget.findViewById(R.id.img).performClick();
        assertEquals(1, stored("ChannelVideoData"));
        assertTrue(videos.isFinishing());
        VideoPlayerActivity player = next(videos, VideoPlayerActivity.class);
        assertEquals("http://backend.example/pazhipa/videos/budget.mp4", shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void theVideoFaqListsTheLearningQuestions() throws Exception {
        ChannelVideoActivity videos = open(ChannelVideoActivity.class);
        videos.findViewById(R.id.Layfaq).performClick();
        ChannelFAQ faq = next(videos, ChannelFAQ.class);
        rows(faq.list, 2);
        assertEquals("Q 1.  How often are videos added?", text(row(faq.list, 0), R.id.Txt_Heading));
        // Laylist in the FAQ's bar leads back to the video list.
        faq.findViewById(R.id.Laylist).performClick();
        assertEquals(ChannelVideoActivity.class.getName(), shadowOf(faq).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAddedFreeTipShowsInTheList() throws Exception {
        FreeTips tips = open(FreeTips.class);
        tips.findViewById(R.id.Layaddtips).performClick();
        final AddFreeTips add = next(tips, AddFreeTips.class);

        // An empty form is first refused for the missing subcategory, and the heading is asked for
        // only after one is picked, so the checks run in that order.
        add.Btn_submit.performClick();
        assertEquals("Please Select Subcategory", ShadowToast.getTextOfLatestToast());
        Screens.until("the categories", () -> add.categories.Name.size() == 2);
        add.Edt_category.performClick();
        pick(0);
        Screens.until("the subcategories", () -> add.subcategories.Name.size() == 2);
        add.Edt_Subcategory.performClick();
        pick(0);
        add.Btn_submit.performClick();
        assertEquals("Please Enter Heading", ShadowToast.getTextOfLatestToast());
        add.Edt_heading.setText("Carry a cloth bag");
        add.Edt_desc.setText("Shops charge for plastic bags.");
        add.Btn_submit.performClick();
        // The form closes once the tip has been posted, so the test waits for that.
        Screens.until("the tip to be posted", add::isFinishing);

        FreeTips again = next(add, FreeTips.class);
        // The new tip is added as the fourth row, and Blog_SubCAt holds its subcategory name,
        // Savings, at the same index.
        rows(again.bloglist, 4);
        View added = row(again.bloglist, 3);
        assertEquals("Carry a cloth bag", text(added, R.id.Txt_name));
        assertEquals("Savings", again.Blog_SubCAt.get(3));
    }

    @Test
    public void anAddedVideoShowsInTheListAndPlays() throws Exception {
        ChannelVideoActivity videos = open(ChannelVideoActivity.class);
        videos.findViewById(R.id.LayAddVideo).performClick();
        final AddVideo add = next(videos, AddVideo.class);

        Screens.until("the categories", () -> add.categories.Name.size() == 2);
        add.Edt_category.performClick();
        pick(0);
        Screens.until("the subcategories", () -> add.subcategories.Name.size() == 2);
        add.Edt_Subcategory.performClick();
        pick(1);
        add.Edt_heading.setText("GST in five minutes");
        // With a heading but no link, the form refuses with a toast; the link is typed into
        // Edt_desc.
        add.Btn_submit.performClick();
        assertEquals("Please Enter Video Link", ShadowToast.getTextOfLatestToast());
        add.Edt_desc.setText("http://backend.example/pazhipa/videos/gst.mp4");
        add.Btn_submit.performClick();
        Screens.until("the video to be posted", add::isFinishing);

        ChannelVideoActivity again = next(add, ChannelVideoActivity.class);
        // The new video is the fourth row, and V_SubCat holds its subcategory, Taxes, at the same
        // index.
        rows(again.list, 4);
        View added = row(again.list, 3);
        assertEquals("GST in five minutes", text(added, R.id.title));
        assertEquals("Taxes", again.V_SubCat.get(3));
        // The added video plays from the link typed into the form.
        added.findViewById(R.id.img).performClick();
        VideoPlayerActivity player = next(again, VideoPlayerActivity.class);
        assertEquals("http://backend.example/pazhipa/videos/gst.mp4", shadowOf(player.videoView).getVideoURIString());
    }
}
