/*
 * Plays a friend's voice message when its row is tapped. The archive named by the content is
 * unzipped into the down subfolder, and the extracted file is passed to the activity's playMusic.
 * Both paths must resolve inside their directories, otherwise the click is ignored.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

import com.eldebex.imfanliao.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

final class FriendVoiceClickListener implements View.OnClickListener {
	
	private final String content;
	private final String cacheDir;
	private final String fileName;
	final ChatAdapter adapter;
	
	FriendVoiceClickListener(ChatAdapter chatAdapter, String aContent, String aCacheDir, String aFileName) {
		adapter = chatAdapter;
		content = aContent;
		cacheDir = aCacheDir;
		fileName = aFileName;
	}

	@Override
	public void onClick(View v) {
		//解压好友发来的音频文件：
		if (content.contains("_mp3")) {
			// The archive name is the content without its first and last characters, so
			// "[a_b_mp3.zip]" resolves to cacheDir/a_b_mp3.zip.
			File srcFile = new File(cacheDir+"/"+ content.substring(1,content.length() - 1));
			 try{
				 if (!isWithin(new File(cacheDir), srcFile)
						 || !isWithin(new File(cacheDir+"/down"), new File(cacheDir+"/down/"+fileName))) {
					 return;
				 }
				 // Unzipping runs on every click, even when the file was extracted before.
				 ZipUtil.unzip(srcFile, cacheDir+"/down");
				 adapter.activity.playMusic(cacheDir+"/down/"+fileName);
			 }catch(ZipException z){
				 z.printStackTrace();
			 }catch(IOException e){
				 e.printStackTrace();
			 }
		  }
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
	 * appended separator stops a sibling such as "down2" from matching "down", and it means the
	 * base directory itself does not count as inside.
	 */
	private static boolean isWithin(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.startsWith(basePath + File.separator);
	}

}
