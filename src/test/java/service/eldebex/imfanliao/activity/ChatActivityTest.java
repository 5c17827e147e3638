/*
 * Covers the one-to-one chat screen, checked both against the stub server's store and against the
 * on-device ChatDatabase. signIn creates two users and stores the first as the session; open then
 * starts the chat with the intent extras the conversation list sends. receive inserts server
 * messages and runs a single CommunicationSyncThread round, waiting until the device holds them,
 * and rows counts device rows. Other tests reuse user, receive and rows. The sent_status values
 * seen here are "0" when a message is stored, "1" after the poller fetches it and "2" once the
 * chat is opened.
 */
package service.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.ShowBigImageActivity;
import com.eldebex.imfanliao.activity.PollingService;
import com.eldebex.imfanliao.v2.application.UserGift;
import com.eldebex.imfanliao.v2.c.ChatDatabase;
import com.eldebex.imfanliao.v2.model.AddressInfo;
import com.eldebex.imfanliao.v2.net.CommunicationSyncThread;
import com.eldebex.imfanliao.v2.util.FileUploader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private AppHost host;
	private Store store;
	private String me;
	private String friend;

	@Before
	public void signIn() {
		host = new AppHost();
		store = host.server().store();
		me = user("我自己");
		friend = user("小红");
		// The username is stored along with the id for the screens that read it from the same
		// preferences.
		app.getSharedPreferences("user", 0).edit().putString("userid", me).putString("username", "chat" + me).commit();
	}

	/** A user of the stand-in with nick; returns its id. */
	static String user(String nick) {
		// Static so that other test classes can create users; it inserts through the store of the
		// stub server that is already running.
		return StubServer.ensureStarted().store().insert("user", Store.row("username", "chat" + System.nanoTime(), "nick_name", nick, "sex", "0",
				"birthday", "1990-05-01", "avatar", "")).get("id");
	}

	/** Opens the chat with friend as the conversation list does. */
	private ChatActivity open() {
		Intent chat = new Intent(app, ChatActivity.class);
		chat.putExtra("userid", me);
		// The extra keys keep this spelling; ChatListActivityTest expects the same receviceid and
		// recevicenickname keys on the intent the list sends.
		chat.putExtra("receviceid", friend);
		chat.putExtra("recevicenickname", "小红");
		chat.putExtra("receviceavatar", "");
		return (ChatActivity) host.open(chat, null);
	}

	/** from sends each text to me; then one round of the app's poller stores them on this device. Returns the last. */
	static Map<String, String> receive(AppHost host, String me, String from, String... contents) {
		// m ends up as the last inserted row. Callers watch its sent_status afterwards, so the
		// returned map must be the store's own row.
		Map<String, String> m = null;
		for (String content : contents)
			m = host.server().store().insert("message", Store.row("send_userid", from, "recevie_userid", me, "receive_groupid", "",
					"content", content, "sent_time", Store.now(), "recivie_time", "", "sent_status", "0", "updatetime", Store.now()));
		// The count is taken before the poll, so the wait succeeds only once all the new texts are
		// on the device; for example, 2 existing rows and 3 texts means waiting for 5.
		int before = rows(me, from, null);
		// A single sync round is queued on the poller's executor, and its handler posts to the
		// main looper.
		PollingService.executor.execute(new CommunicationSyncThread(me, "0", RuntimeEnvironment.getApplication(),
				new Handler(Looper.getMainLooper())));
		assertTrue(host.waitFor(() -> rows(me, from, null) == before + contents.length));
		return m;
	}

	/** Rows of me's conversation with partner on the device, with success value success (null: all). */
	public static int rows(String me, String partner, String success) {
		ChatDatabase.getInstance(RuntimeEnvironment.getApplication());
		// Passing null counts up to the first 100 rows of the conversation, from offset 0; any
		// other value counts the rows with that status.
		Cursor c = success == null ? ChatDatabase.queryMessagesPage(me, partner, 0, 100) : ChatDatabase.queryMessagesByStatus(me, partner, success);
		int n = c.getCount();
		// The cursor is closed so repeated calls do not leak database handles.
		c.close();
		return n;
	}

	private List<Map<String, String>> sent() {
		return store.where("message", "send_userid", me, "recevie_userid", friend);
	}

	private static void touch(View v, int action) {
		// Each touch is one synthetic event at (10, 10), with its down time and event time both
		// set to now.
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
	}

	@Test
	public void openShowsConversationAndMarksReceivedRead() {
		Map<String, String> m = receive(host, me, friend, "你好呀");
		assertTrue(host.waitFor(() -> "1".equals(m.get("sent_status"))));
		ChatActivity chat = open();
		// Only the one received message is shown.
		assertEquals(1, chat.messages.size());
		assertTrue(AppHost.texts(chat.listView).contains("你好呀"));
		// Opening the chat marks the received message "2" on the device, and the server row
		// follows.
		assertEquals(1, rows(me, friend, "2"));
		assertTrue(host.waitFor(() -> "2".equals(m.get("sent_status"))));
	}

	@Test
	public void sendTextStoresAndShowsIt() {
		ChatActivity chat = open();
		((EditText) chat.findViewById(R.id.textView1)).setText("晚上一起吃饭吗");
		chat.findViewById(R.id.button1).performClick();
		assertTrue(host.waitFor(() -> chat.messages.size() == 1));
		assertEquals("晚上一起吃饭吗", sent().get(0).get("content"));
		// The sent message is stored on the device with status "0".
		assertEquals(1, rows(me, friend, "0"));
		// The input is cleared only after a successful send.
		assertEquals("", text(chat, R.id.textView1));
		assertTrue(AppHost.texts(chat.listView).contains("晚上一起吃饭吗"));
	}

	@Test
	public void blankTextOrRefusedSendStoresNothing() {
		ChatActivity chat = open();
		((EditText) chat.findViewById(R.id.textView1)).setText("   ");
		chat.findViewById(R.id.button1).performClick();
		assertEquals("请输入消息内容，不能为空或者空格!", ShadowToast.getTextOfLatestToast());

		// No user exists with this id, so the server refuses the send. The button stays disabled
		// while the request runs, and afterwards nothing is stored and the typed text is kept.
		friend = "987654";
		ChatActivity lost = open();
		((EditText) lost.findViewById(R.id.textView1)).setText("有人吗");
		lost.findViewById(R.id.button1).performClick();
		assertFalse(lost.sendButton.isEnabled());
		assertTrue(host.waitFor(() -> lost.sendButton.isEnabled()));
		assertEquals("发送失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(me, friend, null));
		assertEquals("有人吗", text(lost, R.id.textView1));
	}

	@Test
	public void sendPictureFromAlbum() throws IOException {
		ChatActivity chat = open();
		chat.findViewById(R.id.chatting_more_btn).performClick();
		// Cell 0 of the first attachment grid starts the album pick answered on the next line.
		GridView attach = (GridView) ((View) chat.moreViews.get(0)).findViewById(R.id.gird1);
		attach.performItemClick(null, 0, 0);
		AppHost.pick(chat, AppHost.photo(new File(app.getCacheDir(), "pick" + me + ".jpg"), 64, 48));

		assertTrue(host.waitFor(() -> chat.messages.size() == 1));
		String content = sent().get(0).get("content");
		// The message content is the uploaded name in brackets: "u", digits, "_", digits, ".JPEG".
		assertTrue(content, content.matches("\\[u\\d+_\\d+\\.JPEG\\]"));
		assertEquals(View.VISIBLE, host.row(chat.listView, 0).findViewById(R.id.image_chatto).getVisibility());
		// The upload's progress dialog is cleared once the message is sent.
		assertNull(chat.progressDialog);
	}

	@Test
	public void holdToRecordSendsVoice() {
		ChatActivity chat = open();
		chat.findViewById(R.id.ivPopUp).performClick();
		View record = chat.findViewById(R.id.btn_rcd);
		assertEquals(View.VISIBLE, record.getVisibility());
		touch(record, MotionEvent.ACTION_DOWN);
		assertTrue(chat.recordDialog.isShowing());
		// elapsedSeconds is static and grows while the button is held; the release comes after 1.2
		// s, which is long enough to be sent.
		assertTrue(host.waitFor(() -> ChatActivity.elapsedSeconds >= 1.2f));
		touch(record, MotionEvent.ACTION_UP);

		assertTrue(host.waitFor(() -> chat.messages.size() == 1));
		String content = sent().get(0).get("content");
		// A voice message is sent as a bracketed name of a zipped mp3 upload.
		assertTrue(content, content.matches("\\[u\\d+_\\d+_mp3\\.zip\\]"));
		assertEquals(View.VISIBLE, host.row(chat.listView, 0).findViewById(R.id.yuyintime).getVisibility());
		assertFalse(chat.recordDialog.isShowing());
	}

	@Test
	public void tooShortRecordingIsNotSent() {
		ChatActivity chat = open();
		chat.findViewById(R.id.ivPopUp).performClick();
		View record = chat.findViewById(R.id.btn_rcd);
		File voices = new File(Environment.getExternalStorageDirectory(), "FanLiaoYuYin");
		// The zips in the voice folder are counted first, so the test can show that no new file
		// was written.
		int zips = voices.list((d, name) -> name.endsWith("_mp3.zip")).length;
		// The static timer is reset, since an earlier test may have left it high; an immediate
		// down and up is then too short.
		ChatActivity.elapsedSeconds = 0;
		touch(record, MotionEvent.ACTION_DOWN);
		touch(record, MotionEvent.ACTION_UP);
		assertEquals(ChatActivity.STATE_IDLE, ChatActivity.recordState);
		assertNull(chat.progressDialog);
		assertEquals(zips, voices.list((d, name) -> name.endsWith("_mp3.zip")).length);
		// The toast uses a custom view, so its text is read from the view and not from
		// getTextOfLatestToast.
		assertTrue(AppHost.texts(ShadowToast.getLatestToast().getView()).contains("时间太短   录音失败"));
	}

	@Test
	public void receivedVoicePlaysAndPictureOpensBig() throws IOException {
		File dir = app.getCacheDir();
		// An empty mp3 file only supplies the entry name; the zip entry itself holds three bytes.
		File mp3 = new File(dir, "1700000000123.mp3");
		new FileOutputStream(mp3).close();
		File zip = new File(dir, "1700000000123_mp3.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry(mp3.getName()));
			out.write(new byte[] { 1, 2, 3 });
		}
		// The zip is uploaded to the stub server, and the returned name is what the received
		// message points to.
		String voice = FileUploader.uploadFile(zip, zip.getName());
		receive(host, me, friend, "[" + voice + "]", "[u0_1700000000456.JPEG]");
		// Every source reports 1000 ms, so the player can prepare and start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ChatActivity chat = open();

		File downloaded = new File(Environment.getExternalStorageDirectory(), "FanLiaoYuYin/" + voice);
		// The download is done once the local file is as long as the uploaded zip.
		assertTrue(host.waitFor(() -> downloaded.length() == zip.length()));
		// Row 0 is the voice message and row 1 the picture, in the order they were received.
		host.row(chat.listView, 0).findViewById(R.id.text_chat_self).performClick();
		assertTrue(chat.mediaPlayer.isPlaying());

		host.row(chat.listView, 1).findViewById(R.id.image_chatfrom).performClick();
		Intent big = shadowOf(app).getNextStartedActivity();
		assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
		// The large-image screen receives the bracketed name without its brackets.
		assertEquals("u0_1700000000456.JPEG", big.getStringExtra("imageStr"));
	}

	@Test
	public void pullDownLoadsOlderMessages() {
		String[] texts = new String[14];
		for (int i = 0; i < texts.length; i++) texts[i] = "消息" + (i + 1);
		receive(host, me, friend, texts);
		ChatActivity chat = open();
		// The first page holds the 12 newest messages, 消息3 to 消息14; a pull loads the 2 older ones
		// at the front.
		assertEquals(12, chat.messages.size());
		// The message text is read through getPhone of AddressInfo.
		assertEquals("消息3", ((AddressInfo) chat.messages.get(0)).getPhone());
		chat.listView.setSelection(0);
		// The list is scrolled to its top, and the looper run, before the pull gesture.
		host.run(100);
		Parties.pullDown(chat.listView);
		assertEquals(14, chat.messages.size());
		assertEquals("消息1", ((AddressInfo) chat.messages.get(0)).getPhone());
		assertEquals("消息14", ((AddressInfo) chat.messages.get(13)).getPhone());
	}

	@Test
	public void longPressDeletesMessageOnThisDevice() {
		receive(host, me, friend, "删掉这条", "留着这条");
		ChatActivity chat = open();
		host.row(chat.listView, 0).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button deletes the message only on the device; the server keeps both
		// messages.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.run(50);
		assertEquals(1, chat.messages.size());
		assertEquals("留着这条", ((AddressInfo) chat.messages.get(0)).getPhone());
		assertEquals(1, rows(me, friend, null));
		assertEquals(2, store.where("message", "send_userid", friend, "recevie_userid", me).size());
	}

	@Test
	public void emojiAndExpressionPagesInsertImages() {
		ChatActivity chat = open();
		chat.findViewById(R.id.emotion_btn).performClick();
		assertEquals(View.VISIBLE, chat.expressionPager.getVisibility());
		GridView emoji = (GridView) chat.expressionViews.get(0);
		// Each page holds 24 cells, so an item is page*24 + position + 1: page 0, position 2 gives
		// [表情03], and page 1, position 0 gives [表情25].
		emoji.performItemClick(null, 2, 2);
		chat.expressionPager.setCurrentItem(1);
		GridView page1 = (GridView) chat.expressionViews.get(1);
		assertEquals(24, emoji.getAdapter().getCount());
		assertEquals(24, page1.getAdapter().getCount());
		page1.performItemClick(null, 0, 0);
		Spanned input = ((EditText) chat.findViewById(R.id.textView1)).getText();
		assertEquals("[表情03][表情25]", input.toString());
		// Each inserted token is drawn as its own ImageSpan.
		assertEquals(2, input.getSpans(0, input.length(), ImageSpan.class).length);
	}

	@Test
	public void giftPageListsReceivedGifts() {
		// The gift row belongs to receiver "8"; the chat lists it first even though a different
		// user is signed in.
		Map<String, String> gift = store.insert("user_gift", Store.row("send_userid", "1", "recevie_userid", "8", "gift_id", "2",
				"gift_type", "0", "type", "0", "status", "0", "sent_time", Store.now(), "updatetime", Store.now()));
		ChatActivity chat = open();
		// Gifts arrive asynchronously; the grid's adapter is set only once they are loaded.
		assertTrue(host.waitFor(() -> chat.firstGiftGrid.getAdapter() != null));
		UserGift first = (UserGift) chat.giftList.get(0);
		assertEquals(gift.get("id"), first.getId());
		assertEquals("蛋糕", first.getGiftname());
		assertEquals(chat.giftList.size(), chat.firstGiftGrid.getAdapter().getCount());
		chat.findViewById(R.id.chatting_more_btn).performClick();
		chat.firstGiftGrid.performItemClick(null, 0, 0);
		assertEquals("送给金三胖蛋糕", text(chat, R.id.textView1));
		// selectedGiftId holds the gift_id ("2"), not the row id.
		assertEquals("2", chat.selectedGiftId);
	}

	/** The chat with its second gift page shown, user 8 holding gifts of the given ids, oldest first. */
	private ChatActivity secondGiftPage(String... giftIds) {
		// Gifts already stored for user 8 are removed first, so the page counts depend only on
		// giftIds.
		for (Map<String, String> g : store.where("user_gift", "recevie_userid", "8")) store.delete("user_gift", g);
		for (String id : giftIds)
			store.insert("user_gift", Store.row("send_userid", "1", "recevie_userid", "8", "gift_id", id, "gift_type", "0", "type", "0",
					"status", "0", "sent_time", Store.now(), "updatetime", Store.now()));
		ChatActivity chat = open();
		assertTrue(host.waitFor(() -> chat.firstGiftGrid.getAdapter() != null));
		chat.findViewById(R.id.chatting_more_btn).performClick();
		chat.giftPager.setCurrentItem(1);
		return chat;
	}

	@Test
	public void secondGiftPageShowsAndSendsItsOwnGifts() {
		ChatActivity chat = secondGiftPage("4", "1", "1", "1", "1", "1");
		// the page starts at the fifth gift: two cells, the second being the oldest gift
		assertEquals(2, chat.moreGrid2.getAdapter().getCount());
		chat.moreGrid2.performItemClick(null, 1, 1);
		assertEquals("送给金三胖钻戒", text(chat, R.id.textView1));
		assertEquals("4", chat.selectedGiftId);
	}

	@Test
	public void aFullSecondGiftPageShowsItsPictures() {
		String[] thirteen = new String[13];
		java.util.Arrays.fill(thirteen, "1");
		ChatActivity chat = secondGiftPage(thirteen);
		// Thirteen gifts with the page starting at the fifth leave nine, of which the page shows
		// eight.
		assertEquals(8, chat.moreGrid2.getAdapter().getCount());
		View cell = chat.moreGrid2.getAdapter().getView(0, null, chat.moreGrid2);
		assertTrue(cell.findViewById(R.id.iv_moregiftimage).getBackground() != null);
	}

	@Test
	public void partnerAvatarOpensProfile() {
		receive(host, me, friend, "看我头像");
		ChatActivity chat = open();
		// This view on a received row opens the partner's profile with their id as target_id.
		host.row(chat.listView, 0).findViewById(R.id.image_chat_self).performClick();
		Intent profile = shadowOf(app).getNextStartedActivity();
		assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(friend, profile.getStringExtra("target_id"));
	}

	@Test
	public void syncBroadcastAppendsOnlyNewMessagesAndMarksThemRead() {
		receive(host, me, friend, "一", "二");
		ChatActivity chat = open();
		// The second receive runs while the chat is open; its sync broadcast must append only the
		// new message, giving 3 in all.
		Map<String, String> third = receive(host, me, friend, "三");
		assertTrue(host.waitFor(() -> chat.messages.size() == 3));
		assertEquals("三", ((AddressInfo) chat.messages.get(2)).getPhone());
		assertTrue(host.waitFor(() -> "2".equals(third.get("sent_status"))));
		assertEquals(3, rows(me, friend, "2"));
	}
}
