/*
 * Plays the user's own voice message when its row is tapped. The archive named by the content is
 * unzipped into cacheDir/down, and the extracted file is handed to the activity's playMusic.
 * Before unzipping, both the archive path and the target file must resolve inside their
 * directories, or the click is ignored.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

import com.eldebex.imfanliao.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

final class SelfVoiceClickListener
  implements View.OnClickListener
{
  final ChatAdapter adapter;

  private final String content;


  /**
   * This is the voice folder on external storage, and extracted files go into its down subfolder.
   */
  private final String cacheDir;

  /**
   * This is the extracted name computed by ChatAdapter, such as "b.mp3" for content
   * "[a_b_mp3.zip]".
   */
  private final String fileName;

  SelfVoiceClickListener(ChatAdapter chatAdapter, String aContent, String aCacheDir, String aFileName)
  {
    this.adapter = chatAdapter;
    this.content = aContent;
    this.cacheDir = aCacheDir;
    this.fileName = aFileName;
  }

  @Override
  public void onClick(View view) {
    if (this.content.contains("_mp3")) {
      // The archive path drops the content's first and last characters, so "[a_b_mp3.zip]" becomes
      // cacheDir/a_b_mp3.zip.
      File srcFile = new File(this.cacheDir+"/"+ this.content.substring(1,this.content.length() - 1));
      try
      {
        // If either path escapes its directory after resolution, the method returns before
        // anything is unzipped or played.
        if (!isWithin(new File(this.cacheDir), srcFile)
            || !isWithin(new File(this.cacheDir+"/down"), new File(this.cacheDir+"/down/"+this.fileName))) {
          return;
        }
        // The archive is unzipped again on every click, even when the file already exists.
        ZipUtil.unzip(srcFile, this.cacheDir+"/down");
        adapter.activity.playMusic(this.cacheDir+"/down/"+this.fileName);
      }
      catch (ZipException z)
      {
        z.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Compares canonical paths after ".." segments and links are resolved. The added separator keeps
   * a sibling such as "down2" from passing as "down", and the base itself is not counted as
   * inside.
   */
  private static boolean isWithin(File base, File file) throws IOException {
    String basePath = base.getCanonicalPath();
    String filePath = file.getCanonicalPath();
    return filePath.startsWith(basePath + File.separator);
  }
}
