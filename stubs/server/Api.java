// Stand-in for the app's server: a small working replacement written from the app's calls.
// Api: one method per interface.php m/a pair the app calls; replies are {"errno","errmsg","result"}.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * call maps each route to one handler, which reads and changes the Store and answers through
 * reply, where errno "000" is success and a null result is left out. List handlers filter the
 * store, cut a page with page (size 10 unless pagesize is given, page numbers below 1 or
 * unreadable count as 1), then map each entry to the keys its caller reads; an empty page gives an
 * error code or an empty result depending on the route. img and avatar turn stored names into URLs
 * under base; ts turns a yyyy-MM-dd day into Unix seconds at noon.
 */
class Api {
    static final int PAGE_SIZE = 10;
    static final String DEFAULT_AVATAR = "avatar_default_64x64";
    private static final Pattern SIZE = Pattern.compile(".*_(\\d+)x(\\d+)$");

    final String base;
    Store s;
    private int tokens;

    Api(String base, Store store) {
        this.base = base;
        this.s = store;
    }

    JSONObject call(String route, Map<String, String> p, Map<String, AppServer.Part> files) throws JSONException {
        switch (route) {
            case "banner/getBanner": return banners();
            case "getIndex/getIndex": return home(p);
            case "getPostsList/getPostsList": return article(p);
            case "index/setInfoAction": return infoAction(p);
            case "postshow/postshows": return share(p);
            case "index/getComment": return comments(p);
            case "member/setPosts": return addComment(p);
            case "setmember/getSubject": return addReply(p);
            case "replyList/getReplyList": return messages(p);
            case "seek/getseekresult": return search(p);
            case "work/getdatalist": return works(p);
            case "datalist/getdatalist": return datas(p);
            case "information/getIndex": return infos(p);
            case "experience/getdatalist": return experts(p);
            case "subject/getSubject": return subjects(p);
            case "subject/getSubjectList": return subjectPosts(p);
            case "member/login": return login(p);
            case "member/verifymobile": return verifyMobile(p);
            case "member/register": return register(p);
            case "member/resetPassword": return resetPassword(p);
            case "member/tencentLogin": return thirdLogin(p, p.containsKey("unionid") ? "wechat" : "qq");
            case "member/sinaLogin": return thirdLogin(p, "sina");
            case "getmemberinfo/memberinfo": return memberInfo(p);
            case "member/getUser": return getUser(p);
            case "member/getUserCollectArticle": return collected(p);
            case "member/getHasUnreadMsg": return hasUnread(p);
            case "memberUpdate/setMemberInfo": return updateMember(p, files);
            case "feedback/addfeedback": return addFeedback(p);
            case "edition/getedition": return edition(p);
            default: return err("008", "接口不存在");
        }
    }

    // ---- envelope

    static JSONObject reply(String errno, String errmsg, Object result) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("errno", errno);
        o.put("errmsg", errmsg);
        if (result != null) {
            o.put("result", result);
        }
        return o;
    }

    static JSONObject ok(Object result) throws JSONException {
        return reply("000", "", result);
    }

    static JSONObject err(String errno, String errmsg) throws JSONException {
        return reply(errno, errmsg, null);
    }

    static JSONObject noMore() throws JSONException {
        return err("055", "没有更多数据");
    }

    // ---- content lists

    JSONObject banners() throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject b : s.banners) {
            JSONObject post = s.postById.get(b.getString("post"));
            JSONObject author = s.author(post);
            JSONObject o = new JSONObject();
            o.put("id", post.getString("id"));
            o.put("postid", post.getString("id"));
            o.put("pic", img(b.getString("pic")));
            o.put("title", post.optString("title"));
            o.put("content", post.optString("summary"));
            o.put("subject", b.optString("subject"));
            o.put("type", b.optString("subject"));
            o.put("avator_name", author.optString("name"));
            o.put("avator_pic", avatar(author.optString("pic")));
            a.put(o);
        }
        return ok(a);
    }

    JSONObject home(Map<String, String> p) throws JSONException {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject post : s.posts) {
            if (post.optBoolean("home")) {
                all.add(post);
            }
        }
        for (JSONObject subject : s.subjects) {
            if (subject.optBoolean("home")) {
                all.add(subject);
            }
        }
        all.sort((x, y) -> y.optString("date").compareTo(x.optString("date")));
        List<JSONObject> page = page(all, p);
        if (page.isEmpty()) {
            return ok(new JSONArray()); // MainActivity ends load-more on an empty page
        }
        JSONArray a = new JSONArray();
        for (JSONObject post : page) {
            a.put(post.has("posts") ? homeSubject(post) : homeItem(post, true));
        }
        return ok(a);
    }

    JSONObject search(Map<String, String> p) throws JSONException {
        String word = p.containsKey("content") ? p.get("content").trim().toLowerCase(Locale.ROOT) : "";
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject post : s.posts) {
            String text = (post.optString("title") + " " + post.optString("summary") + " "
                    + s.author(post).optString("name") + " " + s.termName(post.optString("term")) + " "
                    + kindName(post)).toLowerCase(Locale.ROOT);
            if (!word.isEmpty() && text.contains(word)) {
                all.add(post);
            }
        }
        for (JSONObject subject : s.subjects) {
            String text = (subject.optString("title") + " " + subject.optString("describe") + " 专题").toLowerCase(Locale.ROOT);
            if (!word.isEmpty() && text.contains(word)) {
                all.add(subject);
            }
        }
        List<JSONObject> page = page(all, p);
        if (page.isEmpty()) {
            return noMore();
        }
        JSONArray a = new JSONArray();
        for (JSONObject post : page) {
            a.put(post.has("posts") ? subjectSearchItem(post) : homeItem(post, false));
        }
        return ok(new JSONObject().put("posts", a));
    }

    /** work/getdatalist (ClassifyActivity, OpusActivity): works under term_id. "001" ends paging. */
    JSONObject works(Map<String, String> p) throws JSONException {
        List<JSONObject> page = page(byTerm("work", p.get("term_id")), p);
        if (page.isEmpty()) {
            return page(p) > 1 ? err("001", "没有更多数据") : noMore();
        }
        JSONArray a = new JSONArray();
        for (JSONObject post : page) {
            JSONObject author = s.author(post);
            JSONObject o = new JSONObject();
            o.put("object_id", post.getString("id"));
            o.put("title", post.optString("title"));
            o.put("member_name", author.optString("name"));
            o.put("member_avatar", avatar(author.optString("pic")));
            o.put("createtime", ts(post.optString("date")));
            o.put("thumb", thumb(post));
            a.put(o);
        }
        return ok(a);
    }

    /** datalist/getdatalist (DataActivity): data under term_id. "001" ends paging. */
    JSONObject datas(Map<String, String> p) throws JSONException {
        List<JSONObject> page = page(byTerm("data", p.get("term_id")), p);
        if (page.isEmpty()) {
            return page(p) > 1 ? err("001", "没有更多数据") : noMore();
        }
        JSONArray a = new JSONArray();
        for (JSONObject post : page) {
            JSONObject author = s.author(post);
            JSONObject o = new JSONObject();
            o.put("id", post.getString("id"));
            o.put("title", post.optString("title"));
            o.put("author", author.optString("name"));
            o.put("author_picture", avatar(author.optString("pic")));
            o.put("phase", post.optString("phase"));
            o.put("date", ts(post.optString("date")));
            o.put("type", s.termName(post.optString("term")));
            o.put("thumb", img(first(post)));
            o.put("num", post.optString("num"));
            a.put(o);
        }
        return ok(new JSONObject().put("dataList", a));
    }

    JSONObject infos(Map<String, String> p) throws JSONException {
        List<JSONObject> page = page(byKind("info"), p);
        if (page.isEmpty()) {
            return noMore();
        }
        JSONArray a = new JSONArray();
        for (JSONObject post : page) {
            JSONObject author = s.author(post);
            JSONObject o = new JSONObject();
            o.put("id", post.getString("id"));
            o.put("title", post.optString("title"));
            o.put("date", ts(post.optString("date")));
            o.put("term", post.optString("term"));
            o.put("author", author.optString("name"));
            o.put("author_picture", avatar(author.optString("pic")));
            o.put("to_ping", "");
            o.put("type_id", "3");
            o.put("thumb", new JSONArray().put(thumb(post)));
            a.put(o);
        }
        return ok(a);
    }

    JSONObject experts(Map<String, String> p) throws JSONException {
        List<JSONObject> page = page(byKind("expert"), p);
        if (page.isEmpty()) {
            return noMore();
        }
        JSONArray a = new JSONArray();
        for (JSONObject post : page) {
            JSONObject author = s.author(post);
            JSONObject o = new JSONObject();
            o.put("id", post.getString("id"));
            o.put("title", post.optString("title"));
            o.put("date", ts(post.optString("date")));
            o.put("authorid", author.optString("id"));
            o.put("author", author.optString("name"));
            o.put("authorThumb", avatar(author.optString("pic")));
            o.put("thumb", new JSONArray().put(thumb(post)));
            a.put(o);
        }
        return ok(new JSONObject().put("experienceList", a));
    }

    JSONObject subjects(Map<String, String> p) throws JSONException {
        List<JSONObject> page = page(s.subjects, p);
        if (page.isEmpty()) {
            return noMore();
        }
        JSONArray a = new JSONArray();
        for (JSONObject subject : page) {
            a.put(subjectItem(subject));
        }
        return ok(a);
    }

    JSONObject subjectPosts(Map<String, String> p) throws JSONException {
        JSONObject subject = s.subject(p.get("subject_id"));
        if (subject == null) {
            return err("012", "专题不存在");
        }
        List<JSONObject> all = new ArrayList<>();
        JSONArray ids = subject.getJSONArray("posts");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject post = s.postById.get(ids.getString(i));
            if (post != null) {
                all.add(post);
            }
        }
        List<JSONObject> page = page(all, p);
        if (page.isEmpty() && page(p) > 1) {
            return noMore();
        }
        JSONArray a = new JSONArray();
        for (JSONObject post : page) {
            JSONObject author = s.author(post);
            JSONObject o = new JSONObject();
            o.put("id", post.getString("id"));
            o.put("title", post.optString("title"));
            o.put("author", author.optString("name"));
            o.put("author_picture", avatar(author.optString("pic")));
            o.put("date", post.optString("date"));
            o.put("thumb", new JSONArray().put(thumb(post)));
            o.put("type", new JSONArray().put(new JSONObject()
                    .put("type_id", kindId(post)).put("type_name", kindName(post))));
            a.put(o);
        }
        JSONObject r = new JSONObject();
        r.put("subject", new JSONArray().put(subjectItem(subject)));
        r.put("posts", a);
        return ok(r);
    }

    // ---- one article, favors, shares

    JSONObject article(Map<String, String> p) throws JSONException {
        JSONObject post = s.postById.get(p.get("ID"));
        if (post == null) {
            return err("012", "文章不存在");
        }
        String id = post.getString("id");
        post.put("views", post.optInt("views") + 1);
        String first = first(post);
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("title", post.optString("title"));
        o.put("post_modified", base + "article/" + id + ".html?app=1");
        o.put("member_favor", Store.set(s.favors, id).contains(p.get("member_id")) ? "1" : "0");
        o.put("comment_count", String.valueOf(s.commentCount(id)));
        o.put("post_share", String.valueOf(post.optInt("share")));
        o.put("post_favor", String.valueOf(Store.set(s.favors, id).size()));
        o.put("post_like", String.valueOf(Store.set(s.likes, id).size()));
        o.put("shareurl", first.isEmpty() ? "" : img(first));
        o.put("sharetitle", post.optString("title"));
        o.put("sharedesc", post.optString("summary"));
        return ok(new JSONObject().put("postsList", new JSONArray().put(o)));
    }

    /** index/setInfoAction: action=favor (collect) or like toggles; result is the message the app toasts. */
    JSONObject infoAction(Map<String, String> p) throws JSONException {
        String action = p.get("action");
        if (s.member(p.get("uid")) == null) {
            return err("005", "该用户不存在");
        }
        if (s.postById.get(p.get("id")) == null) {
            return err("012", "文章不存在");
        }
        Set<String> set;
        String on;
        String off;
        if ("favor".equals(action)) {
            set = Store.set(s.favors, p.get("id"));
            on = "收藏成功";
            off = "取消收藏";
        } else if ("like".equals(action)) {
            set = Store.set(s.likes, p.get("id"));
            on = "点赞成功";
            off = "取消点赞";
        } else {
            return err("007", "参数错误");
        }
        if (set.remove(p.get("uid"))) {
            return reply("000", off, off);
        }
        set.add(p.get("uid"));
        return reply("000", on, on);
    }

    JSONObject share(Map<String, String> p) throws JSONException {
        JSONObject post = s.postById.get(p.get("ID"));
        if (post == null) {
            return err("012", "文章不存在");
        }
        post.put("share", post.optInt("share") + 1);
        return ok(String.valueOf(post.optInt("share")));
    }

    // ---- comments and messages

    JSONObject comments(Map<String, String> p) throws JSONException {
        List<JSONObject> all = new ArrayList<>();
        for (int i = s.comments.size() - 1; i >= 0; i--) {
            JSONObject c = s.comments.get(i);
            if (c.optString("post").equals(p.get("objectId"))) {
                all.add(c);
            }
        }
        List<JSONObject> page = page(all, p);
        if (page.isEmpty()) {
            return page(p) > 1 ? noMore() : err("057", "暂无评论");
        }
        JSONArray a = new JSONArray();
        for (JSONObject c : page) {
            JSONObject m = s.member(c.optString("uid"));
            JSONObject to = s.comment(c.optString("reply_to"));
            JSONObject toMember = to == null ? null : s.member(to.optString("uid"));
            JSONObject o = new JSONObject();
            o.put("id", c.getString("id"));
            o.put("user_id", c.optString("uid"));
            o.put("author", m == null ? "" : m.optString("name"));
            o.put("content", c.optString("content"));
            o.put("date", c.optString("date"));
            o.put("avatar", m == null ? avatar("") : avatar(m.optString("avatar")));
            o.put("commented_name", toMember == null ? "" : toMember.optString("name"));
            a.put(o);
        }
        return ok(a);
    }

    /** member/setPosts: a comment on an article. The app toasts result for 009, 014 and 041. */
    JSONObject addComment(Map<String, String> p) throws JSONException {
        JSONObject bad = checkComment(p.get("uid"), p.get("content"), p.get("objectId"));
        if (bad != null) {
            return bad;
        }
        store(p.get("objectId"), p.get("uid"), p.get("content"), "", null);
        return reply("000", "评论成功", "评论成功");
    }

    /** setmember/getSubject: a reply to comment commentId under article postId. */
    JSONObject addReply(Map<String, String> p) throws JSONException {
        JSONObject bad = checkComment(p.get("uid"), p.get("content"), p.get("postId"));
        if (bad != null) {
            return bad;
        }
        JSONObject to = s.comment(p.get("commentId"));
        if (to == null || !to.optString("post").equals(p.get("postId"))) {
            return reply("042", "评论不存在", "评论不存在");
        }
        store(p.get("postId"), p.get("uid"), p.get("content"), to.getString("id"), p.get("time"));
        return reply("000", "回复成功", "回复成功");
    }

    private JSONObject checkComment(String uid, String content, String postId) throws JSONException {
        if (s.member(uid) == null) {
            return reply("009", "请先登录", "请先登录");
        }
        if (content == null || content.trim().isEmpty()) {
            return reply("014", "评论内容不能为空", "评论内容不能为空");
        }
        if (s.postById.get(postId) == null) {
            return reply("041", "文章不存在", "文章不存在");
        }
        return null;
    }

    private void store(String postId, String uid, String content, String replyTo, String time) throws JSONException {
        JSONObject c = new JSONObject();
        c.put("id", String.valueOf(++s.lastCommentId));
        c.put("post", postId);
        c.put("uid", uid);
        c.put("content", content.trim());
        c.put("date", time == null || time.isEmpty() ? now() : time);
        c.put("reply_to", replyTo);
        s.comments.add(c);
    }

    /** replyList/getReplyList: replies other members wrote to uid's comments, newest first. */
    JSONObject messages(Map<String, String> p) throws JSONException {
        JSONObject me = s.member(p.get("uid"));
        if (me == null) {
            return err("005", "该用户不存在");
        }
        List<JSONObject> all = new ArrayList<>();
        for (int i = s.comments.size() - 1; i >= 0; i--) {
            JSONObject c = s.comments.get(i);
            JSONObject to = s.comment(c.optString("reply_to"));
            if (to != null && to.optString("uid").equals(me.optString("uid"))
                    && !c.optString("uid").equals(me.optString("uid"))) {
                all.add(c);
            }
        }
        if (page(p) == 1) {
            s.readUpTo.put(me.optString("uid"), s.lastCommentId);
        }
        List<JSONObject> page = page(all, p);
        if (page.isEmpty()) {
            return page(p) > 1 ? noMore() : err("002", "暂无消息");
        }
        JSONArray a = new JSONArray();
        for (JSONObject c : page) {
            JSONObject m = s.member(c.optString("uid"));
            JSONObject post = s.postById.get(c.optString("post"));
            JSONObject o = new JSONObject();
            o.put("comment_author", m == null ? "" : m.optString("name"));
            o.put("comment_authorId", c.optString("uid"));
            o.put("comment_date", c.optString("date"));
            o.put("comment_id", c.getString("id"));
            o.put("comment_content", c.optString("content"));
            o.put("postId", c.optString("post"));
            o.put("post_title", post == null ? "" : post.optString("title"));
            o.put("member_avator", m == null ? avatar("") : avatar(m.optString("avatar")));
            o.put("commented_id", c.optString("reply_to"));
            o.put("commented_name", me.optString("name"));
            a.put(o);
        }
        return ok(a);
    }

    // ---- members

    JSONObject login(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        if (mobile == null || mobile.isEmpty() || p.get("pwd") == null) {
            return err("007", "参数错误");
        }
        JSONObject m = s.memberBy("mobile", mobile);
        if (m == null) {
            return err("005", "该用户不存在");
        }
        if (!m.optString("pwd").equals(p.get("pwd"))) {
            return err("006", "密码错误");
        }
        return ok(user(m, true));
    }

    /** member/verifymobile: "000" = the number is free (it may then register); else "此号码已经注册了！". */
    JSONObject verifyMobile(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        if (mobile == null || mobile.trim().isEmpty()) {
            return err("007", "参数错误");
        }
        if (s.memberBy("mobile", mobile) != null) {
            return err("010", "此号码已经注册了！");
        }
        s.verified.add(mobile);
        return reply("000", "该号码尚未注册", null);
    }

    JSONObject register(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        String pwd = p.get("pwd");
        String name = p.get("memberName");
        if (mobile == null || mobile.isEmpty() || pwd == null || pwd.isEmpty() || name == null || name.isEmpty()) {
            return err("007", "参数错误");
        }
        if (s.memberBy("mobile", mobile) != null) {
            return err("010", "此号码已经注册了！");
        }
        if (!s.verified.contains(mobile)) {
            return err("011", "请先验证手机号");
        }
        JSONObject m = newMember(name, "", "");
        m.put("mobile", mobile);
        m.put("pwd", pwd);
        s.verified.remove(mobile);
        return reply("000", "注册成功", user(m, false));
    }

    JSONObject resetPassword(Map<String, String> p) throws JSONException {
        String pwd = p.get("password");
        if (pwd == null || pwd.isEmpty()) {
            return err("007", "参数错误");
        }
        JSONObject m = s.memberBy("mobile", p.get("mobile"));
        if (m == null) {
            return err("005", "该用户不存在");
        }
        m.put("pwd", pwd);
        return reply("000", "密码修改成功", "密码修改成功");
    }

    /**
     * member/tencentLogin (QQ; WeChat when unionid is sent) and member/sinaLogin. A known identity logs
     * in. An unknown QQ/Weibo identity is stored as a new member and answered "203" (the app then shows
     * its register panel), so the next login succeeds; WeChat, whose caller has no "203" branch, gets
     * the new member at once.
     */
    JSONObject thirdLogin(Map<String, String> p, String kind) throws JSONException {
        String openid = p.get("openid");
        if (openid == null || openid.isEmpty() || "null".equals(openid)) {
            return err("007", "参数错误");
        }
        JSONObject m = s.memberBy(kind, openid);
        if (m != null) {
            return ok(user(m, true));
        }
        m = newMember(p.get("nickname"), p.get("avatar"), p.get("gender"));
        m.put(kind, openid);
        if ("wechat".equals(kind)) {
            return ok(user(m, true));
        }
        return err("203", "该账号尚未注册");
    }

    JSONObject memberInfo(Map<String, String> p) throws JSONException {
        JSONObject m = s.member(p.get("uid"));
        if (m == null) {
            return err("005", "该用户不存在");
        }
        return ok(user(m, false));
    }

    /** member/getUser (UserCenterActivity, another member's header): [{uid, name, gender, city, ...}]. */
    JSONObject getUser(Map<String, String> p) throws JSONException {
        JSONObject m = s.member(p.get("uid"));
        if (m == null) {
            return err("005", "该用户不存在");
        }
        JSONObject u = user(m, false);
        JSONObject o = new JSONObject();
        for (String key : new String[] {"uid", "name", "gender", "city", "signature", "occupation", "avatar"}) {
            o.put(key, u.get(key));
        }
        return ok(new JSONArray().put(o));
    }

    /** member/getUserCollectArticle: the articles uid collected (index/setInfoAction favor), as search items. */
    JSONObject collected(Map<String, String> p) throws JSONException {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject post : s.posts) {
            if (Store.set(s.favors, post.getString("id")).contains(p.get("uid"))) {
                all.add(post);
            }
        }
        List<JSONObject> page = page(all, p);
        if (page.isEmpty() && page(p) > 1) {
            return noMore();
        }
        JSONArray a = new JSONArray();
        for (JSONObject post : page) {
            a.put(homeItem(post, false));
        }
        return ok(a);
    }

    /** member/getHasUnreadMsg: is_read "0" while a reply to uid's comments came after uid's last message list. */
    JSONObject hasUnread(Map<String, String> p) throws JSONException {
        JSONObject me = s.member(p.get("uid"));
        if (me == null) {
            return err("005", "该用户不存在");
        }
        Integer seen = s.readUpTo.get(me.optString("uid"));
        boolean unread = false;
        for (JSONObject c : s.comments) {
            JSONObject to = s.comment(c.optString("reply_to"));
            if (to != null && to.optString("uid").equals(me.optString("uid"))
                    && !c.optString("uid").equals(me.optString("uid"))
                    && (seen == null || Integer.parseInt(c.getString("id")) > seen)) {
                unread = true;
            }
        }
        return ok(new JSONArray().put(new JSONObject().put("is_read", unread ? "0" : "1")));
    }

    /**
     * memberUpdate/setMemberInfo. Form: saves the profile fields, result [{member_avator, nickname, ...}].
     * Multipart (member_avatar is a file): stores the picture under /images/ and answers its URL; the
     * text fields of that request only identify the member.
     */
    JSONObject updateMember(Map<String, String> p, Map<String, AppServer.Part> files) throws JSONException {
        JSONObject m = s.member(p.get("member_id"));
        if (m == null) {
            return err("005", "该用户不存在");
        }
        AppServer.Part file = files.get("member_avatar");
        if (file != null) {
            boolean png = (file.type + file.filename).toLowerCase(Locale.ROOT).contains("png");
            String name = "up_" + (++s.lastUpload) + (png ? ".png" : ".jpg");
            s.uploads.put(name, file.data);
            s.uploadTypes.put(name, png ? "image/png" : "image/jpeg");
            m.put("avatar", base + "images/" + name);
        } else {
            String nickname = p.get("nickname");
            if (nickname != null && nickname.trim().isEmpty()) {
                return err("007", "昵称不能为空");
            }
            copy(p, "nickname", m, "name");
            copy(p, "member_sex", m, "gender");
            copy(p, "member_province", m, "province");
            copy(p, "member_city", m, "city");
            copy(p, "member_job", m, "occupation");
            copy(p, "member_desc", m, "signature");
        }
        JSONObject o = new JSONObject();
        o.put("member_avator", avatar(m.optString("avatar")));
        o.put("nickname", m.optString("name"));
        o.put("gender", m.optString("gender"));
        o.put("member_province", m.optString("province"));
        o.put("member_city", m.optString("city"));
        o.put("member_job", m.optString("occupation"));
        o.put("member_desc", m.optString("signature"));
        return reply("000", "保存成功", new JSONArray().put(o));
    }

    private static void copy(Map<String, String> p, String key, JSONObject m, String field) throws JSONException {
        if (p.containsKey(key)) {
            m.put(field, p.get(key).trim());
        }
    }

    private JSONObject newMember(String name, String avatar, String gender) throws JSONException {
        JSONObject m = new JSONObject();
        m.put("uid", String.valueOf(++s.lastUid));
        m.put("mobile", "");
        m.put("pwd", "");
        m.put("name", name == null ? "" : name);
        m.put("gender", gender == null ? "" : gender);
        m.put("avatar", avatar == null || "null".equals(avatar) ? "" : avatar);
        s.members.add(m);
        return m;
    }

    /** The member as both login callers read it (LoginActivity's keys and MainActivity's). */
    JSONObject user(JSONObject m, boolean newToken) throws JSONException {
        if (newToken || m.optString("token").isEmpty()) {
            m.put("token", AppServer.md5(m.optString("uid") + ":" + (++tokens) + ":" + new Date().getTime()));
        }
        String province = m.optString("province");
        String city = m.optString("city");
        String place = province.isEmpty() ? city : city.isEmpty() ? province : province + " " + city;
        JSONObject o = new JSONObject();
        o.put("uid", m.optString("uid"));
        o.put("mobile", m.optString("mobile"));
        o.put("name", m.optString("name"));
        o.put("gender", m.optString("gender"));
        o.put("city", place);
        o.put("province_code", m.optString("province_code"));
        o.put("city_code", m.optString("city_code"));
        o.put("signature", m.optString("signature"));
        o.put("occupation", m.optString("occupation"));
        o.put("college", m.optString("college"));
        o.put("email", m.optString("email"));
        o.put("avatar", avatar(m.optString("avatar")));
        o.put("goldSum", m.optString("goldSum", "0"));
        o.put("uuid", m.optString("uid"));
        o.put("token", m.optString("token"));
        o.put("nickname", m.optString("name"));
        o.put("imgurl", avatar(m.optString("avatar")));
        return o;
    }

    // ---- feedback, version

    JSONObject addFeedback(Map<String, String> p) throws JSONException {
        String text = p.get("feedback");
        if (text == null || text.trim().isEmpty()) {
            return err("007", "反馈内容不能为空");
        }
        JSONObject f = new JSONObject();
        f.put("phone_model", p.containsKey("phone_model") ? p.get("phone_model") : "");
        f.put("feedback", text);
        f.put("email", p.containsKey("email") ? p.get("email") : "");
        f.put("date", now());
        s.feedback.add(f);
        return reply("000", "感谢您的反馈", "感谢您的反馈");
    }

    /** edition/getedition: one element with the keys of both callers (SettingActivity reads the array). */
    JSONObject edition(Map<String, String> p) throws JSONException {
        if (!"android".equalsIgnoreCase(p.get("system_type"))) {
            return err("007", "参数错误");
        }
        String latest = s.version.getString("version_number");
        String url = base + "download/" + s.version.getString("apk");
        JSONObject o = new JSONObject();
        o.put("version_number", latest);
        o.put("download_address", url);
        o.put("version_code", s.version.getInt("version_code"));
        o.put("download_url", url);
        o.put("has_new", digits(latest) > digits(p.get("version")));
        return ok(new JSONArray().put(o));
    }

    private static long digits(String v) {
        String d = v == null ? "" : v.replaceAll("[^0-9]", "");
        return d.isEmpty() || d.length() > 18 ? 0 : Long.parseLong(d);
    }

    // ---- item pieces

    /** An item for getIndex (MainActivity's keys) and for search (JsonAnalyzer.parseHomeInfo's keys). */
    JSONObject homeItem(JSONObject post, boolean forHome) throws JSONException {
        JSONObject author = s.author(post);
        String first = first(post);
        boolean work = "work".equals(post.optString("kind"));
        String term = post.optString("term");
        String category = work ? category(term) : "";
        JSONObject o = new JSONObject();
        o.put("id", post.getString("id"));
        o.put("title", post.optString("title"));
        o.put("short_info", post.optString("summary"));
        o.put("articleimg", first.isEmpty() ? "" : img(first));
        o.put("layout", post.optJSONArray("img") != null && post.optJSONArray("img").length() > 1 ? 2 : 1);
        o.put("author", author.optString("name"));
        o.put("photo", avatar(author.optString("pic")));
        o.put("author_id", author.optString("id"));
        o.put("bigpic", work ? 1 : 0);
        o.put("is_collect", false);
        o.put("views", post.optInt("views"));
        o.put("create_time", post.optString("date"));
        o.put("info", post.optString("summary"));
        o.put("work_type", work ? s.termName(term) : "");
        o.put("author_picture", avatar(author.optString("pic")));
        o.put("date", ts(post.optString("date")));
        JSONObject type = new JSONObject();
        type.put("type_id", kindId(post));
        type.put("type_name", forHome && work ? category : kindName(post));
        type.put("term_id", work ? categoryId(term) : "");
        type.put("name", category);
        o.put("type", type);
        o.put("thumb", new JSONArray().put(thumb(post)));
        o.put("phase", post.optString("phase"));
        o.put("num", post.optString("num"));
        return o;
    }

    /** A subject among the search results: HomeListAdapter shows type_name "专题" as a subject row. */
    JSONObject subjectSearchItem(JSONObject subject) throws JSONException {
        String pic = subject.optString("img");
        int[] wh = size(pic);
        JSONObject o = new JSONObject();
        o.put("id", subject.getString("id"));
        o.put("title", subject.optString("title"));
        o.put("date", ts(subject.optString("date")));
        o.put("type", new JSONObject().put("type_id", "6").put("type_name", "专题"));
        o.put("thumb", new JSONArray().put(new JSONObject().put("filePath", img(pic)).put("width", wh[0]).put("height", wh[1])));
        o.put("phase", subject.optString("phase"));
        o.put("num", subject.optString("num"));
        return o;
    }

    /** A subject in the home list: type_name "专题" is HomeMultiTypeAdapter's subject row (image, title, phase). */
    JSONObject homeSubject(JSONObject subject) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("id", subject.getString("id"));
        o.put("title", subject.optString("title"));
        o.put("articleimg", img(subject.optString("img")));
        o.put("create_time", subject.optString("date"));
        o.put("phase", subject.optString("phase"));
        o.put("type", new JSONObject().put("type_id", "").put("type_name", "专题").put("name", ""));
        return o;
    }

    JSONObject subjectItem(JSONObject subject) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("subject_id", subject.getString("id"));
        o.put("subject_title", subject.optString("title"));
        o.put("subject_data", subject.optString("date"));
        o.put("subject_image", img(subject.optString("img")));
        o.put("subject_phase", subject.optString("phase"));
        o.put("subject_num", subject.optString("num"));
        o.put("subject_describe", subject.optString("describe"));
        return o;
    }

    JSONObject thumb(JSONObject post) throws JSONException {
        String first = first(post);
        int[] wh = size(first);
        return new JSONObject().put("filePath", first.isEmpty() ? "" : img(first))
                .put("width", wh[0]).put("height", wh[1]);
    }

    /** The top-level category (a child of the works root "2") a work's term belongs to. */
    private String categoryId(String term) {
        String id = term;
        for (int guard = 0; id != null && !id.isEmpty() && guard < 10; guard++) {
            JSONObject t = s.terms.get(id);
            if (t == null) {
                return "";
            }
            if ("2".equals(t.optString("parent"))) {
                return id;
            }
            id = t.optString("parent");
        }
        return "";
    }

    private String category(String term) {
        return s.termName(categoryId(term));
    }

    static String kindId(JSONObject post) {
        switch (post.optString("kind")) {
            case "work": return "1";
            case "article": return "2";
            case "info": return "3";
            case "expert": return "4";
            default: return "5";
        }
    }

    static String kindName(JSONObject post) {
        switch (post.optString("kind")) {
            case "work": return "作品";
            case "article": return "文章";
            case "info": return "资讯";
            case "expert": return "经验";
            default: return "资料";
        }
    }

    static String first(JSONObject post) {
        JSONArray a = post.optJSONArray("img");
        return a == null || a.length() == 0 ? "" : a.optString(0);
    }

    String img(String name) {
        return base + "images/" + name + (name.endsWith(".gif") ? "" : ".png");
    }

    /** A member's or author's avatar: a full URL as stored, else a generated image. */
    String avatar(String a) {
        if (a == null || a.isEmpty()) {
            return img(DEFAULT_AVATAR);
        }
        return a.startsWith("http") ? a : img(a);
    }

    /** Pixel size of a generated image: a name ending "_WxH" has that size, others 160x120. */
    static int[] size(String name) {
        Matcher m = SIZE.matcher(name);
        if (m.matches()) {
            return new int[] {Math.min(1000, Integer.parseInt(m.group(1))), Math.min(1000, Integer.parseInt(m.group(2)))};
        }
        return new int[] {160, 120};
    }

    private List<JSONObject> byKind(String kind) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject post : s.posts) {
            if (kind.equals(post.optString("kind"))) {
                l.add(post);
            }
        }
        return l;
    }

    private List<JSONObject> byTerm(String kind, String term) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject post : byKind(kind)) {
            if (s.under(post.optString("term"), term)) {
                l.add(post);
            }
        }
        return l;
    }

    static int page(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(p.get("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = PAGE_SIZE;
        try {
            if (p.containsKey("pagesize")) {
                size = Math.max(1, Integer.parseInt(p.get("pagesize")));
            }
        } catch (NumberFormatException e) {
            size = PAGE_SIZE;
        }
        int from = (page(p) - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Unix seconds (as text) of noon, China time, on a yyyy-MM-dd day. */
    static String ts(String day) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return String.valueOf(f.parse(day + " 12:00").getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    static String now() {
        // The machine's own zone, as the app reads times against its own clock
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
