/*
 * Converts the server's JSON responses into the app's model objects in two stages. parseResult
 * first turns the raw response text into an HttpResult holding errno, errmsg and the untyped
 * result value. Each other static method then takes that HttpResult and walks its result, which is
 * a JSONArray or a JSONObject depending on the endpoint, into a list or a single model. The class
 * keeps no state, but parseResult must run before any other method so that getResult has something
 * to return. A missing key leaves the matching model field unset. A wrong container shape or any
 * exception gives null, or "" and false for the string and boolean methods, while a null result
 * usually gives an empty list.
 */
package com.norvonor.util;

import android.text.TextUtils;

import java.util.ArrayList;

import com.norvonor.model.Article;
import com.norvonor.model.ArticleContent;
import com.norvonor.model.Attachment;
import com.norvonor.model.Banner;
import com.norvonor.model.DataContent;
import com.norvonor.model.Expert;
import com.norvonor.model.HomeInfo;
import com.norvonor.model.HttpResult;
import com.norvonor.model.Info;
import com.norvonor.model.Opus;
import com.norvonor.model.Reply;
import com.norvonor.model.Subject;
import com.norvonor.model.SubjectContent;
import com.norvonor.model.User;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析Json格式数据
 *
 */
public class JsonAnalyzer {

    /**
     * 将标准Json字符串转化为HttpResult
     *
     * @param json
     * @return null - json为空
     */
    public static HttpResult parseResult(String json) {
        // Starts as null so the empty-input branch can return it without allocating anything.
        HttpResult result = null;
        // TextUtils.isEmpty is true for both null and a zero-length string, so either input gives
        // null instead of an HttpResult.
        if (TextUtils.isEmpty(json)) {
            return result;
        }

        // The HttpResult exists before parsing starts, so malformed text still gives a non-null
        // HttpResult with whatever fields were set before the failure. Callers can therefore use a
        // null return to detect empty input only, not bad JSON.
        result = new HttpResult();
        try {
            // The JSONObject constructor throws JSONException when the text is not a JSON object,
            // for example a top-level array like "[1]" or plain text. The catch below turns that
            // into the partly filled result.
            JSONObject objectJson = new JSONObject(json);
            if (objectJson.has("errno")) {
                // getString coerces non-string values, so a numeric errno such as 0 is stored as
                // the string "0".
                result.setErrno(objectJson.getString("errno"));
            }
            if (objectJson.has("errmsg")) {
                result.setErrmsg(objectJson.getString("errmsg"));
            }
            // The result value is kept as a raw Object of whatever JSON type the server sent.
            // Every parser below branches on instanceof against this value, which is what lets one
            // HttpResult feed list endpoints and object endpoints alike.
            if (objectJson.has("result")) {
                result.setResult(objectJson.get("result"));
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, and the result built so far is returned
            // instead of rethrown.
            LogUtils.error("JsonAnalyer", "getResult --> Exception");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 将Http结果数据转换为Banner模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static ArrayList<Banner> parseBanners(HttpResult httpResult) {
        // A null httpResult makes getResult throw NullPointerException inside the try, so the
        // catch returns null for that case as well.
        ArrayList<Banner> arrBanner = null;

        try {
            Object result = httpResult.getResult();
            // The list is allocated before the null check. A missing result therefore gives an
            // empty list, while a wrong shape or a parse failure gives null, and callers can tell
            // "no data" from "bad data".
            arrBanner = new ArrayList<Banner>();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getBanner --> result json is null !!!");
                return arrBanner;
            }

            // Banners are expected as a top-level array. A JSONObject or string result takes the
            // else branch and gives null.
            if (result instanceof JSONArray) {
                JSONArray arrJson = (JSONArray) result;
                for (int i = 0; i < arrJson.length(); i++) {
                    // The cast throws ClassCastException when an element is not an object, for
                    // example a bare number. The catch then drops the whole list, including
                    // banners already parsed.
                    JSONObject objectJson = (JSONObject) arrJson.get(i);

                    Banner banner = new Banner();
                    // Each field is copied only when its key is present, so absent keys leave the
                    // Banner's defaults. For example, [{"postid":"7"}] gives one banner with
                    // postId "7" and every other field unset. Output order matches input order one
                    // for one.
                    if (objectJson.has("postid")) {
                        banner.setPostId(objectJson.getString("postid"));
                    }
                    if (objectJson.has("pic")) {
                        banner.setPic(objectJson.getString("pic"));
                    }
                    if (objectJson.has("title")) {
                        banner.setTitle(objectJson.getString("title"));
                    }
                    if (objectJson.has("type")) {
                        banner.setType(objectJson.getString("type"));
                    }
                    if (objectJson.has("avator_name")) {
                        banner.setAvatorName(objectJson.getString("avator_name"));
                    }
                    if (objectJson.has("avator_pic")) {
                        banner.setAvatorPic(objectJson.getString("avator_pic"));
                    }

                    arrBanner.add(banner);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getBanner --> Exception");
            e.printStackTrace();
            return null;
        }

        return arrBanner;
    }


    /**
     * 将Http结果数据转换为首页资讯模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static ArrayList<HomeInfo> parseHomeInfo(HttpResult httpResult) {
        // As in parseBanners, a null httpResult reaches the catch through getResult and gives
        // null.
        ArrayList<HomeInfo> arrHomeInfo = null;

        try {
            Object result = httpResult.getResult();
            // An empty list is allocated first so that a null result gives an empty list rather
            // than null.
            arrHomeInfo = new ArrayList<HomeInfo>();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getHomeInfo --> result json is null !!!");
                return arrHomeInfo;
            }

            // Home items come as a top-level array. An object result gives null.
            if (result instanceof JSONArray) {
                JSONArray arrJson = (JSONArray) result;
                for (int i = 0; i < arrJson.length(); i++) {
                    // A non-object element throws on the cast, and the catch discards every item
                    // parsed so far.
                    JSONObject objectJson = (JSONObject) arrJson.get(i);

                    HomeInfo homeInfo = new HomeInfo();
                    if (objectJson.has("id")) {
                        homeInfo.setId(objectJson.getString("id"));
                    }
                    if (objectJson.has("title")) {
                        homeInfo.setTitle(objectJson.getString("title"));
                    }
                    if (objectJson.has("work_type")) {
                        homeInfo.setWorkType(objectJson.getString("work_type"));
                    }
                    if (objectJson.has("author")) {
                        homeInfo.setAuthor(objectJson.getString("author"));
                    }
                    if (objectJson.has("author_picture")) {
                        homeInfo.setAuthorPic(objectJson.getString("author_picture"));
                    }
                    if (objectJson.has("date")) {
                        // Only the date goes through DateTimeUtils.formatTimestamp. The other
                        // scalar fields are stored exactly as getString returns them.
                        homeInfo.setDate(DateTimeUtils.formatTimestamp(objectJson.getString("date")));
                    }
                    if (objectJson.has("type")) {
                        // getJSONObject throws when "type" holds a string or an array instead of
                        // an object, which turns the whole list into null. Four keys are then read
                        // from the nested object, with term_id and name filling the classify
                        // fields.
                        JSONObject objType = objectJson.getJSONObject("type");
                        if (objType.has("type_id")) {
                            homeInfo.setTypeId(objType.getString("type_id"));
                        }
                        if (objType.has("type_name")) {
                            homeInfo.setTypeName(objType.getString("type_name"));
                        }
                        if (objType.has("term_id")) {
                            homeInfo.setClassifyId(objType.getString("term_id"));
                        }
                        if (objType.has("name")) {
                            homeInfo.setClassifyName(objType.getString("name"));
                        }
                    }
                    if (objectJson.has("thumb")) {
                        // getJSONArray throws when "thumb" is not an array, which also nulls the
                        // whole list. For example, a thumb sent as a single object makes this
                        // parser fail, while parseClassifyData expects exactly that shape.
                        JSONArray arrThumb = objectJson.getJSONArray("thumb");
                        // Only the first thumbnail is used. An empty array leaves the file path
                        // and size unset, and a first element that is not an object is skipped
                        // without error.
                        if (arrThumb != null && arrThumb.length() > 0) {
                            Object object = arrThumb.get(0);
                            if (object instanceof JSONObject) {
                                JSONObject objThumb = (JSONObject) object;
                                if (objThumb.has("filePath")) {
                                    homeInfo.setFilePath(objThumb.getString("filePath"));
                                }
                                if (objThumb.has("width")) {
                                    // getInt throws when width cannot be read as an int, for
                                    // example "auto". One such value discards the entire list
                                    // through the catch.
                                    homeInfo.setFileWidth(objThumb.getInt("width"));
                                }
                                if (objThumb.has("height")) {
                                    homeInfo.setFileHeight(objThumb.getInt("height"));
                                }
                            }
                        }
                    }
                    if (objectJson.has("phase")) {
                        homeInfo.setPhase(objectJson.getString("phase"));
                    }
                    if (objectJson.has("num")) {
                        homeInfo.setNum(objectJson.getString("num"));
                    }

                    // Items are appended in input order, so the list index matches the position in
                    // the server array.
                    arrHomeInfo.add(homeInfo);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getHomeInfo --> Exception");
            e.printStackTrace();
            return null;
        }

        return arrHomeInfo;
    }

    /**
     * 将Http结果数据转换为搜索资讯模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static ArrayList<HomeInfo> parseSearchInfo(HttpResult httpResult) {
        // A null httpResult fails inside the try and gives null through the catch.
        ArrayList<HomeInfo> arrHomeInfo = null;

        try {
            Object result = httpResult.getResult();
            // An empty list is created before the null check, so a missing result gives an empty
            // list.
            arrHomeInfo = new ArrayList<HomeInfo>();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getSearchInfo --> result json is null !!!");
                return arrHomeInfo;
            }

            // Search results come wrapped in an object rather than as a bare array. An array
            // result takes the else branch and gives null.
            if (result instanceof JSONObject) {
                JSONObject objectResult = (JSONObject) result;
                // When "posts" is missing or is not an array, neither inner branch runs and the
                // empty list is returned, not null. Only a wrong top-level shape or an exception
                // gives null.
                if (objectResult.has("posts")) {
                    Object posts = objectResult.get("posts");
                    if (posts instanceof JSONArray) {
                        JSONArray arrJson = (JSONArray) posts;
                        for (int i = 0; i < arrJson.length(); i++) {
                            // A non-object entry in posts throws ClassCastException, and the catch
                            // turns the whole search result into null.
                            JSONObject objectJson = (JSONObject) arrJson.get(i);

                            // The per-item mapping is the same as in parseHomeInfo and
                            // parseCollectedArticles, so all three fill HomeInfo alike from the
                            // same keys, including the nested type object and the first-thumbnail
                            // rule.
                            HomeInfo homeInfo = new HomeInfo();
                            if (objectJson.has("id")) {
                                homeInfo.setId(objectJson.getString("id"));
                            }
                            if (objectJson.has("title")) {
                                homeInfo.setTitle(objectJson.getString("title"));
                            }
                            if (objectJson.has("work_type")) {
                                homeInfo.setWorkType(objectJson.getString("work_type"));
                            }
                            if (objectJson.has("author")) {
                                homeInfo.setAuthor(objectJson.getString("author"));
                            }
                            if (objectJson.has("author_picture")) {
                                homeInfo.setAuthorPic(objectJson.getString("author_picture"));
                            }
                            if (objectJson.has("date")) {
                                // The date is formatted through DateTimeUtils.formatTimestamp, as
                                // in parseHomeInfo.
                                homeInfo.setDate(DateTimeUtils.formatTimestamp(objectJson.getString("date")));
                            }
                            if (objectJson.has("type")) {
                                // getJSONObject throws when type is not an object, which discards
                                // every search hit.
                                JSONObject objType = objectJson.getJSONObject("type");
                                if (objType.has("type_id")) {
                                    homeInfo.setTypeId(objType.getString("type_id"));
                                }
                                if (objType.has("type_name")) {
                                    homeInfo.setTypeName(objType.getString("type_name"));
                                }
                                if (objType.has("term_id")) {
                                    homeInfo.setClassifyId(objType.getString("term_id"));
                                }
                                if (objType.has("name")) {
                                    homeInfo.setClassifyName(objType.getString("name"));
                                }
                            }
                            if (objectJson.has("thumb")) {
                                // The thumb must be an array here. Any other type throws and the
                                // whole result becomes null.
                                JSONArray arrThumb = objectJson.getJSONArray("thumb");
                                if (arrThumb != null && arrThumb.length() > 0) {
                                    // Only index 0 is read. An empty thumb array leaves the file
                                    // fields unset.
                                    Object object = arrThumb.get(0);
                                    if (object instanceof JSONObject) {
                                        JSONObject objThumb = (JSONObject) object;
                                        if (objThumb.has("filePath")) {
                                            homeInfo.setFilePath(objThumb.getString("filePath"));
                                        }
                                        if (objThumb.has("width")) {
                                            homeInfo.setFileWidth(objThumb.getInt("width"));
                                        }
                                        if (objThumb.has("height")) {
                                            homeInfo.setFileHeight(objThumb.getInt("height"));
                                        }
                                    }
                                }
                            }
                            if (objectJson.has("phase")) {
                                homeInfo.setPhase(objectJson.getString("phase"));
                            }
                            if (objectJson.has("num")) {
                                homeInfo.setNum(objectJson.getString("num"));
                            }

                            arrHomeInfo.add(homeInfo);
                        }
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getSearchInfo --> Exception");
            e.printStackTrace();
            return null;
        }

        return arrHomeInfo;
    }

    /**
     * 将Http结果数据转换为分类资讯模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static ArrayList<Attachment> parseClassifyData(HttpResult httpResult) {
        // A null httpResult makes getResult throw and gives null through the catch.
        ArrayList<Attachment> arrAttachment = null;

        try {
            Object result = httpResult.getResult();
            // An empty list is ready before the null check, so a missing result gives an empty
            // list.
            arrAttachment = new ArrayList<Attachment>();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getClassifyData --> result json is null !!!");
                return arrAttachment;
            }

            // Classified items come as a top-level array. Any other type gives null.
            if (result instanceof JSONArray) {
                JSONArray arrJson = (JSONArray) result;
                for (int i = 0; i < arrJson.length(); i++) {
                    JSONObject objectJson = (JSONObject) arrJson.get(i);

                    Attachment attachment = new Attachment();
                    // The keys differ from the home feed. object_id fills the id, member_name the
                    // author and member_avatar the author picture.
                    if (objectJson.has("object_id")) {
                        attachment.setId(objectJson.getString("object_id"));
                    }
                    if (objectJson.has("title")) {
                        attachment.setTitle(objectJson.getString("title"));
                    }
                    if (objectJson.has("member_name")) {
                        attachment.setAuthor(objectJson.getString("member_name"));
                    }
                    if (objectJson.has("member_avatar")) {
                        attachment.setAuthorPic(objectJson.getString("member_avatar"));
                    }
                    if (objectJson.has("createtime")) {
                        // createtime is the timestamp key here and is formatted through
                        // DateTimeUtils like dates elsewhere.
                        attachment.setDate(DateTimeUtils.formatTimestamp(objectJson.getString("createtime")));
                    }
                    if (objectJson.has("thumb")) {
                        // In this parser the thumb is a single JSON object, not an array. An array
                        // thumb makes getJSONObject throw, and the whole list becomes null.
                        JSONObject objThumb = objectJson.getJSONObject("thumb");
                        if (objThumb.has("filePath")) {
                            attachment.setFilePath(objThumb.getString("filePath"));
                        }
                        if (objThumb.has("width")) {
                            // getInt throws for a non-integer width, aborting the whole list.
                            attachment.setFileWidth(objThumb.getInt("width"));
                        }
                        if (objThumb.has("height")) {
                            attachment.setFileHeight(objThumb.getInt("height"));
                        }
                    }

                    arrAttachment.add(attachment);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getClassifyData --> Exception");
            e.printStackTrace();
            return null;
        }

        return arrAttachment;
    }

    /**
     * 将Http结果数据转换为作品模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static ArrayList<Opus> parseOpusData(HttpResult httpResult) {
        // A null httpResult gives null through the catch.
        ArrayList<Opus> arrOpus = null;

        try {
            Object result = httpResult.getResult();
            // An empty list is allocated early so that a null result gives an empty list rather
            // than null.
            arrOpus = new ArrayList<Opus>();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getOpusData --> result json is null !!!");
                return arrOpus;
            }

            // Works come as a top-level array. Any other result type gives null.
            if (result instanceof JSONArray) {
                JSONArray arrJson = (JSONArray) result;
                for (int i = 0; i < arrJson.length(); i++) {
                    JSONObject objectJson = (JSONObject) arrJson.get(i);

                    Opus opus = new Opus();
                    // The key mapping matches parseClassifyData key for key, but fills Opus
                    // objects.
                    if (objectJson.has("object_id")) {
                        opus.setId(objectJson.getString("object_id"));
                    }
                    if (objectJson.has("title")) {
                        opus.setTitle(objectJson.getString("title"));
                    }
                    if (objectJson.has("member_name")) {
                        opus.setAuthor(objectJson.getString("member_name"));
                    }
                    if (objectJson.has("member_avatar")) {
                        opus.setAuthorPic(objectJson.getString("member_avatar"));
                    }
                    if (objectJson.has("createtime")) {
                        // createtime is formatted through DateTimeUtils before it is stored.
                        opus.setDate(DateTimeUtils.formatTimestamp(objectJson.getString("createtime")));
                    }
                    if (objectJson.has("thumb")) {
                        // Like parseClassifyData, the thumb is read as a single object. An array
                        // here throws and nulls the whole list.
                        JSONObject objThumb = objectJson.getJSONObject("thumb");
                        if (objThumb.has("filePath")) {
                            opus.setFilePath(objThumb.getString("filePath"));
                        }
                        if (objThumb.has("width")) {
                            opus.setFileWidth(objThumb.getInt("width"));
                        }
                        if (objThumb.has("height")) {
                            opus.setFileHeight(objThumb.getInt("height"));
                        }
                    }

                    // Works keep their server order.
                    arrOpus.add(opus);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getOpusData --> Exception");
            e.printStackTrace();
            return null;
        }

        return arrOpus;
    }

    /**
     * 将Http结果数据转换为资讯模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static ArrayList<Info> parseInfoData(HttpResult httpResult) {
        // A null httpResult reaches the catch and gives null.
        ArrayList<Info> arrInfo = null;

        try {
            Object result = httpResult.getResult();
            // Allocated before the null check, so an absent result gives an empty list.
            arrInfo = new ArrayList<Info>();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getInfoData --> result json is null !!!");
                return arrInfo;
            }

            // Info items come as a top-level array. An object result gives null.
            if (result instanceof JSONArray) {
                JSONArray arrJson = (JSONArray) result;
                for (int i = 0; i < arrJson.length(); i++) {
                    JSONObject objectJson = (JSONObject) arrJson.get(i);

                    Info info = new Info();
                    if (objectJson.has("id")) {
                        info.setId(objectJson.getString("id"));
                    }
                    if (objectJson.has("title")) {
                        info.setTitle(objectJson.getString("title"));
                    }
                    // The date is formatted through DateTimeUtils.formatTimestamp.
                    if (objectJson.has("date")) {
                        info.setDate(DateTimeUtils.formatTimestamp(objectJson.getString("date")));
                    }
                    // term, to_ping and type_id are flat string keys on the item itself. In
                    // parseHomeInfo the type id instead sits inside a nested "type" object.
                    if (objectJson.has("term")) {
                        info.setTerm(objectJson.getString("term"));
                    }
                    if (objectJson.has("author")) {
                        info.setAuthor(objectJson.getString("author"));
                    }
                    if (objectJson.has("author_picture")) {
                        info.setAuthorPic(objectJson.getString("author_picture"));
                    }
                    if (objectJson.has("to_ping")) {
                        info.setToPing(objectJson.getString("to_ping"));
                    }
                    if (objectJson.has("type_id")) {
                        info.setTypeId(objectJson.getString("type_id"));
                    }
                    if (objectJson.has("thumb")) {
                        // The thumb must be an array. A different type throws and discards the
                        // whole list.
                        JSONArray arrThumb = objectJson.getJSONArray("thumb");
                        // Only the first thumbnail is used. An empty array leaves the file path,
                        // width and height unset.
                        if (arrThumb != null && arrThumb.length() > 0) {
                            Object object = arrThumb.get(0);
                            if (object instanceof JSONObject) {
                                JSONObject objThumb = (JSONObject) object;
                                if (objThumb.has("filePath")) {
                                    info.setFilePath(objThumb.getString("filePath"));
                                }
                                if (objThumb.has("width")) {
                                    info.setFileWidth(objThumb.getInt("width"));
                                }
                                if (objThumb.has("height")) {
                                    info.setFileHeight(objThumb.getInt("height"));
                                }
                            }
                        }
                    }

                    arrInfo.add(info);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getInfoData --> Exception");
            e.printStackTrace();
            return null;
        }

        return arrInfo;
    }

    /**
     * 将Http结果数据转换为专家模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static ArrayList<Expert> parseExperData(HttpResult httpResult) {
        // A null httpResult fails in getResult and gives null through the catch.
        ArrayList<Expert> arrExpert = null;

        try {
            Object result = httpResult.getResult();
            // An empty list is prepared first, so a null result gives an empty list.
            arrExpert = new ArrayList<Expert>();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getExperData --> result json is null !!!");
                return arrExpert;
            }

            // The expert data comes wrapped in an object. An array result gives null.
            if (result instanceof JSONObject) {
                JSONObject objectData = (JSONObject) result;
                // get is called without a has() check, so it throws JSONException when
                // "experienceList" is absent and the catch returns null. A value that is present
                // but not an array instead skips the loop and returns the empty list.
                Object object = objectData.get("experienceList");
                if (object instanceof JSONArray) {
                    JSONArray arrJson = (JSONArray) object;
                    for (int i = 0; i < arrJson.length(); i++) {
                        // A non-object entry throws on the cast and the whole expert list becomes
                        // null.
                        JSONObject objectJson = (JSONObject) arrJson.get(i);

                        Expert expert = new Expert();
                        if (objectJson.has("id")) {
                            expert.setId(objectJson.getString("id"));
                        }
                        if (objectJson.has("title")) {
                            expert.setTitle(objectJson.getString("title"));
                        }
                        if (objectJson.has("date")) {
                            // The date is passed through DateTimeUtils.formatTimestamp.
                            expert.setDate(DateTimeUtils.formatTimestamp(objectJson.getString("date")));
                        }
                        if (objectJson.has("authorid")) {
                            expert.setAuthorId(objectJson.getString("authorid"));
                        }
                        if (objectJson.has("author")) {
                            expert.setAuthor(objectJson.getString("author"));
                        }
                        // authorThumb is a plain string on the item, separate from the thumb array
                        // read below.
                        if (objectJson.has("authorThumb")) {
                            expert.setAuthorThumb(objectJson.getString("authorThumb"));
                        }
                        if (objectJson.has("thumb")) {
                            // getJSONArray throws when thumb is not an array, which nulls the
                            // whole result.
                            JSONArray arrThumb = objectJson.getJSONArray("thumb");
                            if (arrThumb != null && arrThumb.length() > 0) {
                                // Only the first thumbnail is used. A first element that is not an
                                // object is ignored.
                                Object firstThumb = arrThumb.get(0);
                                if (firstThumb instanceof JSONObject) {
                                    JSONObject objThumb = (JSONObject) firstThumb;
                                    if (objThumb.has("filePath")) {
                                        expert.setFilePath(objThumb.getString("filePath"));
                                    }
                                    if (objThumb.has("width")) {
                                        expert.setFileWidth(objThumb.getInt("width"));
                                    }
                                    if (objThumb.has("height")) {
                                        expert.setFileHeight(objThumb.getInt("height"));
                                    }
                                }
                            }
                        }

                        arrExpert.add(expert);
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getExperData --> Exception");
            e.printStackTrace();
            return null;
        }

        return arrExpert;
    }

    /**
     * 将Http结果数据转换为活动模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static ArrayList<DataContent> parseDataContent(HttpResult httpResult) {
        // A null httpResult reaches the catch and gives null.
        ArrayList<DataContent> arrContent = null;

        try {
            Object result = httpResult.getResult();
            // An empty list is allocated so that a null result returns an empty list.
            arrContent = new ArrayList<DataContent>();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getDataContent --> result json is null !!!");
                return arrContent;
            }

            // The content list is wrapped in an object. An array result takes the else branch and
            // gives null.
            if (result instanceof JSONObject) {
                JSONObject objectData = (JSONObject) result;
                // When "dataList" is missing or is not an array, control skips both inner blocks
                // and reaches the final return null. Unlike most parsers here, a missing list
                // therefore gives null, not an empty list.
                if (objectData.has("dataList")) {
                    Object object = objectData.get("dataList");
                    if (object instanceof JSONArray) {
                        JSONArray arrJson = (JSONArray) object;
                        for (int i = 0; i < arrJson.length(); i++) {
                            // A non-object entry throws ClassCastException, and the catch gives
                            // null for the whole list.
                            JSONObject objectJson = (JSONObject) arrJson.get(i);

                            DataContent content = new DataContent();
                            if (objectJson.has("id")) {
                                content.setId(objectJson.getString("id"));
                            }
                            if (objectJson.has("title")) {
                                content.setTitle(objectJson.getString("title"));
                            }
                            if (objectJson.has("author")) {
                                content.setAuthor(objectJson.getString("author"));
                            }
                            if (objectJson.has("author_picture")) {
                                content.setAuthorPic(objectJson.getString("author_picture"));
                            }
                            if (objectJson.has("phase")) {
                                content.setPhase(objectJson.getString("phase"));
                            }
                            if (objectJson.has("date")) {
                                // The date is formatted through DateTimeUtils.formatTimestamp.
                                content.setDate(DateTimeUtils.formatTimestamp(objectJson.getString("date")));
                            }
                            if (objectJson.has("type")) {
                                String strType = objectJson.getString("type");
                                if (strType == null) {
                                    strType = "";
                                }
                                content.setType(strType);
                            }
                            if (objectJson.has("thumb")) {
                                // Here the thumb is read as a plain string with getString, not as
                                // an array or object as in the other parsers.
                                content.setThumb(objectJson.getString("thumb"));
                            }
                            if (objectJson.has("num")) {
                                content.setNum(objectJson.getString("num"));
                            }

                            // Entries are added in server order.
                            arrContent.add(content);
                        }
                        // This early return is the only path that hands back a filled list. Every
                        // other way out of the object branch ends at the null below.
                        return arrContent;
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getDataContent --> Exception");
            e.printStackTrace();
            return null;
        }

        // Reached when the result is an object but has no dataList array.
        return null;
    }

    /**
     * 将Http结果数据转换为专题模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static ArrayList<Subject> parseSubjectData(HttpResult httpResult) {
        // A null httpResult makes getResult throw, and the catch gives null.
        ArrayList<Subject> arrSubject = null;

        try {
            Object result = httpResult.getResult();
            // An empty list is allocated before the null check, so a null result gives an empty
            // list.
            arrSubject = new ArrayList<Subject>();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getSubjectData --> result json is null !!!");
                return arrSubject;
            }

            // Subjects come as a top-level array. An object result gives null.
            if (result instanceof JSONArray) {
                JSONArray arrJson = (JSONArray) result;
                for (int i = 0; i < arrJson.length(); i++) {
                    // One non-object element throws and discards every subject parsed so far.
                    JSONObject objectJson = (JSONObject) arrJson.get(i);

                    Subject subject = new Subject();
                    // Every key on a subject item carries the subject_ prefix, and each value is
                    // copied as a string with no date formatting.
                    if (objectJson.has("subject_id")) {
                        subject.setId(objectJson.getString("subject_id"));
                    }
                    if (objectJson.has("subject_title")) {
                        subject.setTitle(objectJson.getString("subject_title"));
                    }
                    if (objectJson.has("subject_data")) {
                        subject.setDate(objectJson.getString("subject_data"));
                    }
                    if (objectJson.has("subject_image")) {
                        subject.setImgUrl(objectJson.getString("subject_image"));
                    }
                    if (objectJson.has("subject_phase")) {
                        subject.setPhase(objectJson.getString("subject_phase"));
                    }
                    if (objectJson.has("subject_num")) {
                        subject.setNum(objectJson.getString("subject_num"));
                    }

                    // Subjects keep the server's order.
                    arrSubject.add(subject);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getSubjectData --> Exception");
            e.printStackTrace();
            return null;
        }

        return arrSubject;
    }

    /**
     * 将Http结果数据转换为文章内容模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static ArticleContent parseArticleContent(HttpResult httpResult) {
        // Stays null unless a first post object is found. A non-object result, a missing
        // postsList, an empty or non-array list, or a non-object first element all fall through to
        // return null without an else branch.
        ArticleContent articleContent = null;

        try {
            // A null httpResult throws here and gives null through the catch.
            Object result = httpResult.getResult();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getArticleContent --> result json is null !!!");
                return articleContent;
            }

            // The article detail comes as an object holding a "postsList" array, of which only the
            // first entry is read.
            if (result instanceof JSONObject) {
                JSONObject objectData = (JSONObject) result;
                if (objectData.has("postsList")) {
                    Object object = objectData.get("postsList");
                    if (object instanceof JSONArray) {
                        JSONArray arrJson = (JSONArray) object;
                        if (arrJson != null && arrJson.length() > 0) {
                            object = arrJson.get(0);
                            if (object instanceof JSONObject) {
                                JSONObject objectJson = (JSONObject) object;
                                // The model is created only after the first entry is confirmed to
                                // be an object, so any earlier mismatch leaves the return value
                                // null.
                                articleContent = new ArticleContent();
                                if (objectJson.has("id")) {
                                    articleContent.setId(objectJson.getString("id"));
                                }
                                if (objectJson.has("post_modified")) {
                                    articleContent.setUrl(objectJson.getString("post_modified"));
                                }
                                if (objectJson.has("member_favor")) {
                                    // Only the exact string "0" means not collected. "1" gives
                                    // true, "0" gives false, and an empty string also gives true.
                                    articleContent.setCollected(!"0".equals(objectJson.getString("member_favor")));
                                }
                                if (objectJson.has("comment_count")) {
                                    // getString coerces a JSON number such as 3 to "3", and
                                    // Integer.parseInt then reads it. A value like "" or "1.5"
                                    // throws NumberFormatException, and the catch discards the
                                    // partly filled model and returns null.
                                    articleContent.setReplyNum(Integer.parseInt(objectJson.getString("comment_count")));
                                }
                                if (objectJson.has("post_share")) {
                                    // The share count follows the same rule: it must be a whole
                                    // number that fits in an int, or the whole parse gives null.
                                    articleContent.setShareNum(Integer.parseInt(objectJson.getString("post_share")));
                                }
                                if (objectJson.has("post_favor")) {
                                    // The favourite count uses the same parseInt path and the same
                                    // failure behaviour.
                                    articleContent.setCollectNum(Integer.parseInt(objectJson.getString("post_favor")));
                                }
                                if (objectJson.has("shareurl")) {
                                    // The three share fields are plain strings copied without
                                    // conversion.
                                    articleContent.setShareUrl(objectJson.getString("shareurl"));
                                }
                                if (objectJson.has("sharetitle")) {
                                    articleContent.setShareTitle(objectJson.getString("sharetitle"));
                                }
                                if (objectJson.has("sharedesc")) {
                                    articleContent.setShareDesc(objectJson.getString("sharedesc"));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getArticleContent --> Exception");
            e.printStackTrace();
            return null;
        }

        return articleContent;
    }

    /**
     * 将Http结果数据转换为专题内容模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static SubjectContent parseSubjectContent(HttpResult httpResult) {
        // Stays null for a null result or an exception. A non-object result returns null directly.
        SubjectContent subjectContent = null;

        try {
            // A null httpResult throws here, and the catch gives null.
            Object result = httpResult.getResult();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getSubjectContent --> result json is null !!!");
                return subjectContent;
            }

            if (result instanceof JSONObject) {
                // Created as soon as the result is an object. A JSON object without "subject" or
                // "posts" still gives a non-null SubjectContent with every field unset.
                subjectContent = new SubjectContent();
                JSONObject objectData = (JSONObject) result;
                // The subject header is an array of which only the first object is read. An empty
                // array leaves the header fields unset without failing.
                if (objectData.has("subject")) {
                    Object object = objectData.get("subject");
                    if (object instanceof JSONArray) {
                        JSONArray arrJson = (JSONArray) object;
                        if (arrJson != null && arrJson.length() > 0) {
                            object = arrJson.get(0);
                            if (object instanceof JSONObject) {
                                JSONObject objectJson = (JSONObject) object;
                                if (objectJson.has("subject_id")) {
                                    // The header keys share the subject_ prefix used by
                                    // parseSubjectData, plus subject_describe, which only this
                                    // parser reads.
                                    subjectContent.setId(objectJson.getString("subject_id"));
                                }
                                if (objectJson.has("subject_title")) {
                                    subjectContent.setTitle(objectJson.getString("subject_title"));
                                }
                                if (objectJson.has("subject_data")) {
                                    subjectContent.setDate(objectJson.getString("subject_data"));
                                }
                                if (objectJson.has("subject_image")) {
                                    subjectContent.setImg(objectJson.getString("subject_image"));
                                }
                                if (objectJson.has("subject_phase")) {
                                    subjectContent.setPhase(objectJson.getString("subject_phase"));
                                }
                                if (objectJson.has("subject_describe")) {
                                    subjectContent.setDescribe(objectJson.getString("subject_describe"));
                                }
                                if (objectJson.has("subject_num")) {
                                    subjectContent.setNum(objectJson.getString("subject_num"));
                                }
                            }
                        }
                    }
                }
                // The posts block is parsed independently of the header. If "posts" is missing or
                // is not an array, setArrArticle is never called and the article list keeps the
                // SubjectContent default.
                if (objectData.has("posts")) {
                    Object object = objectData.get("posts");
                    if (object instanceof JSONArray) {
                        JSONArray arrJson = (JSONArray) object;
                        ArrayList<Article> arrArticle = new ArrayList<Article>();
                        for (int i = 0; i < arrJson.length(); i++) {
                            object = arrJson.get(i);
                            // This cast has no instanceof guard. A non-object post throws, and the
                            // catch returns null for the whole SubjectContent, header included.
                            JSONObject objectJson = (JSONObject) object;

                            Article article = new Article();
                            if (objectJson.has("id")) {
                                article.setId(objectJson.getString("id"));
                            }
                            if (objectJson.has("title")) {
                                article.setTitle(objectJson.getString("title"));
                            }
                            if (objectJson.has("author")) {
                                article.setAuthor(objectJson.getString("author"));
                            }
                            if (objectJson.has("author_picture")) {
                                article.setAuthorPic(objectJson.getString("author_picture"));
                            }
                            if (objectJson.has("date")) {
                                // Unlike the feed parsers, the article date is stored raw, without
                                // DateTimeUtils formatting.
                                article.setDate(objectJson.getString("date"));
                            }
                            if (objectJson.has("thumb")) {
                                object = objectJson.get("thumb");
                                // A thumb that is not an array is skipped here rather than
                                // throwing, because of the instanceof check before the cast.
                                if (object instanceof JSONArray) {
                                    JSONArray arrThumb = (JSONArray) object;
                                    if (arrThumb != null && arrThumb.length() > 0) {
                                        // Only the first thumbnail is used. An empty array leaves
                                        // the file fields unset.
                                        object = arrThumb.get(0);
                                        if (object instanceof JSONObject) {
                                            JSONObject objThumb = (JSONObject) object;
                                            if (objThumb.has("filePath")) {
                                                article.setFilePath(objThumb.getString("filePath"));
                                            }
                                            if (objThumb.has("width")) {
                                                // getInt still throws for a non-integer width, which
                                                // nulls the whole SubjectContent.
                                                article.setFileWidth(objThumb.getInt("width"));
                                            }
                                            if (objThumb.has("height")) {
                                                article.setFileHeight(objThumb.getInt("height"));
                                            }
                                        }
                                    }
                                }
                            }
                            if (objectJson.has("type")) {
                                // Here "type" is an array whose first object carries type_id and
                                // type_name. In parseHomeInfo it is a single object holding four
                                // keys.
                                object = objectJson.get("type");
                                if (object instanceof JSONArray) {
                                    JSONArray arrType = (JSONArray) object;
                                    if (arrType != null && arrType.length() > 0) {
                                        object = arrType.get(0);
                                        if (object instanceof JSONObject) {
                                            JSONObject objType = (JSONObject) object;
                                            if (objType.has("type_id")) {
                                                article.setTypeId(objType.getString("type_id"));
                                            }
                                            if (objType.has("type_name")) {
                                                article.setTypeName(objType.getString("type_name"));
                                            }
                                        }
                                    }
                                }
                            }

                            // Articles are collected in server order.
                            arrArticle.add(article);
                        }
                        // The list is attached only after every post parsed, so an exception
                        // partway through never leaves a partial list on the model.
                        subjectContent.setArrArticle(arrArticle);
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getSubjectContent --> Exception");
            e.printStackTrace();
            return null;
        }

        return subjectContent;
    }

    /**
     * 将Http结果数据转换为用户模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static User parseLoginUserInfo(HttpResult httpResult) {
        // Returns directly from each branch, so no local holder variable is needed.
        try {
            // A null httpResult throws here and gives null through the catch.
            Object result = httpResult.getResult();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getLoginUserInfo --> result json is null !!!");
                return null;
            }

            // The login response is a single object. parseUser and parseNewUser instead read the
            // first element of an array.
            if (result instanceof JSONObject) {
                JSONObject objectJson = (JSONObject) result;

                User user = new User();
                // Each present key fills one User field as a string. Absent keys leave the
                // defaults, so a partial profile still gives a User.
                if (objectJson.has("uid")) {
                    user.setUid(objectJson.getString("uid"));
                }
                if (objectJson.has("mobile")) {
                    user.setMobile(objectJson.getString("mobile"));
                }
                if (objectJson.has("name")) {
                    user.setName(objectJson.getString("name"));
                }
                if (objectJson.has("gender")) {
                    user.setGender(objectJson.getString("gender"));
                }
                if (objectJson.has("city")) {
                    user.setCity(objectJson.getString("city"));
                }
                if (objectJson.has("province_code")) {
                    user.setProvinceCode(objectJson.getString("province_code"));
                }
                if (objectJson.has("city_code")) {
                    user.setCityCode(objectJson.getString("city_code"));
                }
                if (objectJson.has("signature")) {
                    user.setSignature(objectJson.getString("signature"));
                }
                if (objectJson.has("occupation")) {
                    user.setOccupation(objectJson.getString("occupation"));
                }
                if (objectJson.has("college")) {
                    user.setCollege(objectJson.getString("college"));
                }
                if (objectJson.has("email")) {
                    user.setEmail(objectJson.getString("email"));
                }
                if (objectJson.has("avatar")) {
                    user.setAvatar(objectJson.getString("avatar"));
                }
                if (objectJson.has("goldSum")) {
                    // goldSum is kept as a string exactly as getString returns it. A numeric JSON
                    // value is coerced, for example 120 becomes "120".
                    user.setGoldSum(objectJson.getString("goldSum"));
                }

                return user;
            } else {
                // A non-object result, such as an array or a string, gives null.
                return null;
            }
        } catch (Exception e) {
            // Any exception during copying discards the partly filled User and returns null.
            LogUtils.error("JsonAnalyer", "getLoginUserInfo --> Exception");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将Http结果数据转换为用户收藏文章模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static ArrayList<HomeInfo> parseCollectedArticles(HttpResult httpResult) {
        // A null httpResult reaches the catch and gives null.
        ArrayList<HomeInfo> arrHomeInfo = null;

        try {
            Object result = httpResult.getResult();
            // An empty list is allocated first, so a null result gives an empty list rather than
            // null.
            arrHomeInfo = new ArrayList<HomeInfo>();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getUserCollectArticle --> result json is null !!!");
                return arrHomeInfo;
            }

            // Collected articles come as a top-level array. An object result gives null.
            if (result instanceof JSONArray) {
                JSONArray arrJson = (JSONArray) result;
                for (int i = 0; i < arrJson.length(); i++) {
                    // A non-object element throws and the whole list becomes null.
                    JSONObject objectJson = (JSONObject) arrJson.get(i);

                    // The mapping is the same as parseHomeInfo, so collected articles display with
                    // the same fields as the home feed.
                    HomeInfo homeInfo = new HomeInfo();
                    if (objectJson.has("id")) {
                        homeInfo.setId(objectJson.getString("id"));
                    }
                    if (objectJson.has("title")) {
                        homeInfo.setTitle(objectJson.getString("title"));
                    }
                    if (objectJson.has("work_type")) {
                        homeInfo.setWorkType(objectJson.getString("work_type"));
                    }
                    if (objectJson.has("author")) {
                        homeInfo.setAuthor(objectJson.getString("author"));
                    }
                    if (objectJson.has("author_picture")) {
                        homeInfo.setAuthorPic(objectJson.getString("author_picture"));
                    }
                    if (objectJson.has("date")) {
                        // The date is formatted through DateTimeUtils.formatTimestamp.
                        homeInfo.setDate(DateTimeUtils.formatTimestamp(objectJson.getString("date")));
                    }
                    if (objectJson.has("type")) {
                        // getJSONObject throws when type is not an object, nulling the whole list.
                        JSONObject objType = objectJson.getJSONObject("type");
                        if (objType.has("type_id")) {
                            homeInfo.setTypeId(objType.getString("type_id"));
                        }
                        if (objType.has("type_name")) {
                            homeInfo.setTypeName(objType.getString("type_name"));
                        }
                        if (objType.has("term_id")) {
                            homeInfo.setClassifyId(objType.getString("term_id"));
                        }
                        if (objType.has("name")) {
                            homeInfo.setClassifyName(objType.getString("name"));
                        }
                    }
                    if (objectJson.has("thumb")) {
                        // getJSONArray throws when thumb is not an array. Only the first element
                        // is then read.
                        JSONArray arrThumb = objectJson.getJSONArray("thumb");
                        if (arrThumb != null && arrThumb.length() > 0) {
                            Object object = arrThumb.get(0);
                            if (object instanceof JSONObject) {
                                JSONObject objThumb = (JSONObject) object;
                                if (objThumb.has("filePath")) {
                                    homeInfo.setFilePath(objThumb.getString("filePath"));
                                }
                                if (objThumb.has("width")) {
                                    // A width that cannot be read as an int throws and discards
                                    // every collected article.
                                    homeInfo.setFileWidth(objThumb.getInt("width"));
                                }
                                if (objThumb.has("height")) {
                                    homeInfo.setFileHeight(objThumb.getInt("height"));
                                }
                            }
                        }
                    }
                    if (objectJson.has("phase")) {
                        homeInfo.setPhase(objectJson.getString("phase"));
                    }
                    if (objectJson.has("num")) {
                        homeInfo.setNum(objectJson.getString("num"));
                    }

                    arrHomeInfo.add(homeInfo);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getUserCollectArticle --> Exception");
            e.printStackTrace();
            return null;
        }

        return arrHomeInfo;
    }

    /**
     * 将Http结果数据转换为新头像url
     *
     * @param httpResult
     * @return 空字符串 - 解析出错
     */
    public static String parseNewHeadpicUrl(HttpResult httpResult) {
        // "" is the value returned on every failure path: a null result, a non-array result, an
        // empty array, a missing key, or an exception. Callers test for emptiness, not null.
        String strUrl = "";

        try {
            // A null httpResult throws NullPointerException, and the catch returns "".
            Object obj = httpResult.getResult();
            if (obj instanceof JSONArray) {
                JSONArray arrJson = (JSONArray) obj;
                if (arrJson != null && arrJson.length() > 0) {
                    // The cast throws when the first element is not an object. The catch then
                    // returns "", because the assignment below never ran.
                    JSONObject objectJson = (JSONObject) arrJson.get(0);
                    if (objectJson.has("member_avator")) {
                        // Only the first element's member_avator is read, and any further elements
                        // are ignored.
                        strUrl = objectJson.getString("member_avator");
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getNewHeadpicUrl --> Exception");
            e.printStackTrace();
            // strUrl is always "" here, since getString is the last step that can throw and its
            // result is never assigned.
            return strUrl;
        }

        return strUrl;
    }

    /**
     * 将Http结果数据转换为用户模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static User parseNewUser(HttpResult httpResult) {
        try {
            // A null httpResult throws here and gives null through the catch.
            Object obj = httpResult.getResult();
            // The updated profile is the first element of an array. Any other result type gives
            // null.
            if (obj instanceof JSONArray) {
                JSONArray arrJson = (JSONArray) obj;
                if (arrJson != null && arrJson.length() > 0) {
                    // A non-object first element throws on the cast and gives null through the
                    // catch.
                    JSONObject objectJson = (JSONObject) arrJson.get(0);
                    User user = new User();
                    // These keys differ from parseLoginUserInfo: member_avator fills the avatar,
                    // nickname the name, member_job the occupation and member_desc the signature.
                    if (objectJson.has("member_avator")) {
                        user.setAvatar(objectJson.getString("member_avator"));
                    }
                    if (objectJson.has("nickname")) {
                        user.setName(objectJson.getString("nickname"));
                    }
                    if (objectJson.has("gender")) {
                        user.setGender(objectJson.getString("gender"));
                    }
                    // City is set only when both parts are present, joined with a single space.
                    // For example, province "P" and city "C" give "P C". If only one key is
                    // present, the city stays unset.
                    if (objectJson.has("member_province") && objectJson.has("member_city")) {
                        user.setCity(objectJson.getString("member_province") + " " + objectJson.getString("member_city"));
                    }
                    if (objectJson.has("member_job")) {
                        user.setOccupation(objectJson.getString("member_job"));
                    }
                    if (objectJson.has("member_desc")) {
                        user.setSignature(objectJson.getString("member_desc"));
                    }

                    return user;
                } else {
                    // An empty array gives null, not an empty User.
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getNewUser --> Exception");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将Http结果数据转换为我的消息模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static ArrayList<Reply> parseMyMessages(HttpResult httpResult) {
        // A null httpResult reaches the catch and gives null.
        ArrayList<Reply> arrReply = null;

        try {
            Object result = httpResult.getResult();
            // An empty list is allocated before the null check, so a null result gives an empty
            // message list.
            arrReply = new ArrayList<Reply>();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getMyMessage --> result json is null !!!");
                return arrReply;
            }

            // Messages come as a top-level array. An object result gives null.
            if (result instanceof JSONArray) {
                JSONArray arrJson = (JSONArray) result;
                for (int i = 0; i < arrJson.length(); i++) {
                    // A non-object entry throws and the catch discards every message parsed so
                    // far.
                    JSONObject objectJson = (JSONObject) arrJson.get(i);

                    Reply reply = new Reply();
                    // Every field is a plain string copy. comment_date is stored raw, with no
                    // DateTimeUtils formatting.
                    if (objectJson.has("comment_author")) {
                        reply.setAuthor(objectJson.getString("comment_author"));
                    }
                    if (objectJson.has("comment_authorId")) {
                        reply.setAuthorId(objectJson.getString("comment_authorId"));
                    }
                    if (objectJson.has("comment_date")) {
                        reply.setDate(objectJson.getString("comment_date"));
                    }
                    if (objectJson.has("comment_id")) {
                        reply.setId(objectJson.getString("comment_id"));
                    }
                    if (objectJson.has("comment_content")) {
                        reply.setContent(objectJson.getString("comment_content"));
                    }
                    // postId and post_title tie each message to the article it was posted on.
                    if (objectJson.has("postId")) {
                        reply.setPostId(objectJson.getString("postId"));
                    }
                    if (objectJson.has("post_title")) {
                        reply.setPostTitle(objectJson.getString("post_title"));
                    }
                    if (objectJson.has("member_avator")) {
                        reply.setAuthorPic(objectJson.getString("member_avator"));
                    }

                    // The commented_* keys fill the byReply fields. When they are absent those
                    // fields stay unset, while the rest of the message is still added.
                    if (objectJson.has("commented_id")) {
                        reply.setByReplyId(objectJson.getString("commented_id"));
                    }
                    if (objectJson.has("commented_name")) {
                        reply.setByReplyName(objectJson.getString("commented_name"));
                    }

                    // Messages keep the server's order.
                    arrReply.add(reply);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getMyMessage --> Exception");
            e.printStackTrace();
            return null;
        }

        return arrReply;
    }

    /**
     * 将Http结果数据转换为评论模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static ArrayList<Reply> parseReplyList(HttpResult httpResult) {
        // A null httpResult makes getResult throw, and the catch gives null.
        ArrayList<Reply> arrReply = null;

        try {
            Object result = httpResult.getResult();
            // An empty list is created first, so a missing result gives an empty reply list.
            arrReply = new ArrayList<Reply>();
            if (result == null) {
                LogUtils.info("JsonAnalyer", "getReplyList --> result json is null !!!");
                return arrReply;
            }

            // Replies come as a top-level array. Any other type gives null.
            if (result instanceof JSONArray) {
                JSONArray arrJson = (JSONArray) result;
                for (int i = 0; i < arrJson.length(); i++) {
                    // A non-object element throws on the cast and nulls the whole list.
                    JSONObject objectJson = (JSONObject) arrJson.get(i);

                    Reply reply = new Reply();
                    // The keys here differ from parseMyMessages: id, user_id, author, content,
                    // date and avatar, with only the replied-to name and no replied-to id.
                    if (objectJson.has("id")) {
                        reply.setId(objectJson.getString("id"));
                    }
                    if (objectJson.has("user_id")) {
                        reply.setAuthorId(objectJson.getString("user_id"));
                    }
                    if (objectJson.has("author")) {
                        reply.setAuthor(objectJson.getString("author"));
                    }
                    if (objectJson.has("content")) {
                        reply.setContent(objectJson.getString("content"));
                    }
                    if (objectJson.has("date")) {
                        // The date is stored raw, with no DateTimeUtils formatting.
                        reply.setDate(objectJson.getString("date"));
                    }
                    if (objectJson.has("avatar")) {
                        reply.setAuthorPic(objectJson.getString("avatar"));
                    }
                    if (objectJson.has("commented_name")) {
                        reply.setByReplyName(objectJson.getString("commented_name"));
                    }

                    // Replies keep server order.
                    arrReply.add(reply);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getReplyList --> Exception");
            e.printStackTrace();
            return null;
        }

        return arrReply;
    }

    /**
     * 将Http结果数据转换为用户模型
     *
     * @param httpResult
     * @return null - 解析出错
     */
    public static User parseUser(HttpResult httpResult) {
        try {
            // A null httpResult throws here and gives null through the catch.
            Object obj = httpResult.getResult();
            if (obj == null) {
                LogUtils.info("JsonAnalyer", "getUser --> result json is null !!!");
                return null;
            }

            // The cast has no instanceof check. A JSONObject or string result throws
            // ClassCastException, and the catch gives null.
            JSONArray arrJson = (JSONArray) obj;
            // An empty array gives null. Otherwise only the first element is read.
            if (arrJson != null && arrJson.length() > 0) {
                // A non-object first element throws on the cast and gives null.
                JSONObject objectJson = (JSONObject) arrJson.get(0);
                User user = new User();
                // Only seven keys are read here, a subset of those in parseLoginUserInfo. Absent
                // keys leave their fields unset.
                if (objectJson.has("uid")) {
                    user.setUid(objectJson.getString("uid"));
                }
                if (objectJson.has("name")) {
                    user.setName(objectJson.getString("name"));
                }
                if (objectJson.has("gender")) {
                    user.setGender(objectJson.getString("gender"));
                }
                if (objectJson.has("city")) {
                    user.setCity(objectJson.getString("city"));
                }
                if (objectJson.has("signature")) {
                    user.setSignature(objectJson.getString("signature"));
                }
                if (objectJson.has("occupation")) {
                    user.setOccupation(objectJson.getString("occupation"));
                }
                if (objectJson.has("avatar")) {
                    user.setAvatar(objectJson.getString("avatar"));
                }

                return user;

            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("JsonAnalyer", "getUser --> Exception");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 判断Http结果数据中是否有未读消息
     *
     * @param httpResult
     * @return true - 有未读消息
     */
    public static boolean hasUnreadMsg(HttpResult httpResult) {
        // Every path, including an exception, yields a plain boolean, so callers never see null.
        try {
            // A null httpResult throws here, and the catch returns false.
            Object obj = httpResult.getResult();
            if (obj == null) {
                LogUtils.info("JsonAnalyer", "getHasUnreadMsg --> result json is null !!!");
                return false;
            }

            // The cast throws ClassCastException for a non-array result, which the catch turns
            // into false.
            JSONArray arrJson = (JSONArray) obj;
            if (arrJson != null && arrJson.length() > 0) {
                // Only the first element's is_read flag is checked, and later entries are ignored.
                JSONObject objectJson = (JSONObject) arrJson.get(0);
                if (objectJson.has("is_read")) {
                    String isRead = objectJson.getString("is_read");
                    // Only the exact string "0" means unread. "0" gives true, "1" gives false, and
                    // a missing is_read or an empty array gives false. This is the reverse of
                    // member_favor in parseArticleContent, where "0" is the false value.
                    if ("0".equals(isRead)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any exception is logged and read as "no unread messages", with no stack trace
            // printed.
            LogUtils.error("JsonAnalyer", "getHasUnreadMsg --> Exception");
            return false;
        }
    }

}
