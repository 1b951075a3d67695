/*
 * Turns an update description into an UpdateInfo holding a version, a download url and description
 * text; the description can come as XML from a stream or as a JSON string.
 */
package com.example.update;

import android.util.Xml;

import com.example.bean.UpdateInfo;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class UpdateInfoParser
{

    /**
     * Walks the pull events until END_DOCUMENT. An updateInfo start tag creates the result, and
     * version, url and description tags copy their text into it, so updateInfo must open before
     * those tags. With no updateInfo tag, the result is null.
     */
    public static UpdateInfo parserUpdateInfo(InputStream is)
            throws Exception
    {
        UpdateInfo updateInfo = null;
        XmlPullParser xml = Xml.newPullParser();
        xml.setInput(is, "UTF-8");
        int eventCode = xml.getEventType();
        do
        {
            if(eventCode == XmlPullParser.END_DOCUMENT)
                break;
            switch(eventCode)
            {
            default:
                break;
            case XmlPullParser.START_TAG: 
                String element = xml.getName();
                if("updateInfo".equals(element))
                    updateInfo = new UpdateInfo();
                else if("version".equals(element))
                    updateInfo.setVersion(xml.nextText());
                else if("url".equals(element))
                    updateInfo.setUrl(xml.nextText());
                else if("description".equals(element))
                    updateInfo.setDescription(xml.nextText());
                break;
            }
            // nextText leaves the parser on the element's end tag, so this call moves past that
            // tag instead of rereading the text.
            eventCode = xml.next();
        } while(true);
        is.close();
        return updateInfo;
    }
    /**
     * Reads downLoadUrl, msg and versionId; text that is not JSON, or a missing key, is printed
     * and gives null.
     */
    public static UpdateInfo parserUpdateInfoJson(String result){
    	UpdateInfo upodateInfo = new UpdateInfo();
    	JSONObject jsonObjFather;
		try {
			jsonObjFather = new JSONObject(result);
			upodateInfo.setUrl(jsonObjFather.getString("downLoadUrl"));
			upodateInfo.setDescription(jsonObjFather.getString("msg"));
			upodateInfo.setVersion(jsonObjFather.getString("versionId"));
		} catch (JSONException e) {
			e.printStackTrace();
			upodateInfo = null;
		}
    	return upodateInfo;
    }
}
