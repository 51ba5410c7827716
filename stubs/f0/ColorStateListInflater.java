package f0;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import androidx.core.content.res.ColorStateListInflaterCompat;
import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * AndroidX core's ColorStateListInflaterCompat under another name: inflate is its createFromXml (a
 * colour state list from a resource's XML, against a theme).
 */
public final class ColorStateListInflater {
  private ColorStateListInflater() {
  }

  public static ColorStateList inflate(Resources resources, XmlPullParser parser, Resources.Theme theme)
      throws XmlPullParserException, IOException {
    return ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
  }
}
