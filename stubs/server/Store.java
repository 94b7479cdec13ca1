// Stand-in for the app's server: a small working replacement written from the app's calls.
// Store: the seed data (stubs/server/seed.json) and everything written since the last (re)load.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {
    final JSONObject seed;
    final JSONObject version;
    final Map<String, JSONObject> terms = new LinkedHashMap<>();
    final Map<String, JSONObject> authors = new HashMap<>();
    final List<JSONObject> members = new ArrayList<>();
    /** All content, newest first; one id space for articles, works, info, experience and data. */
    final List<JSONObject> posts = new ArrayList<>();
    final Map<String, JSONObject> postById = new HashMap<>();
    final List<JSONObject> subjects = new ArrayList<>();
    final List<JSONObject> banners = new ArrayList<>();
    final List<JSONObject> comments = new ArrayList<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final Map<String, Set<String>> favors = new HashMap<>();
    final Map<String, Set<String>> likes = new HashMap<>();
    /** Mobiles checked with member/verifymobile; member/register accepts only these. */
    final Set<String> verified = new HashSet<>();
    /** Uploaded files by name under /images/, with their content types. */
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> uploadTypes = new HashMap<>();
    /** Per member uid: the last comment id when the member last fetched page 1 of its messages. */
    final Map<String, Integer> readUpTo = new HashMap<>();
    int lastUid;
    int lastCommentId;
    int lastUpload;

    Store() throws IOException, JSONException {
        seed = new JSONObject(readSeed());
        version = seed.getJSONObject("version");
        for (JSONObject t : list(seed.getJSONArray("terms"))) {
            terms.put(t.getString("id"), t);
        }
        for (JSONObject a : list(seed.getJSONArray("authors"))) {
            authors.put(a.getString("id"), a);
        }
        for (JSONObject m : list(seed.getJSONArray("members"))) {
            members.add(m);
            lastUid = Math.max(lastUid, Integer.parseInt(m.getString("uid")));
        }
        posts.addAll(list(seed.getJSONArray("posts")));
        Collections.sort(posts, (a, b) -> b.optString("date").compareTo(a.optString("date")));
        for (JSONObject p : posts) {
            postById.put(p.getString("id"), p);
        }
        subjects.addAll(list(seed.getJSONArray("subjects")));
        banners.addAll(list(seed.getJSONArray("banners")));
        for (JSONObject c : list(seed.getJSONArray("comments"))) {
            comments.add(c);
            lastCommentId = Math.max(lastCommentId, Integer.parseInt(c.getString("id")));
        }
        JSONObject f = seed.getJSONObject("favors");
        Iterator<String> keys = f.keys();
        while (keys.hasNext()) {
            String postId = keys.next();
            JSONArray uids = f.getJSONArray(postId);
            for (int i = 0; i < uids.length(); i++) {
                set(favors, postId).add(uids.getString(i));
            }
        }
    }

    static Set<String> set(Map<String, Set<String>> map, String key) {
        Set<String> s = map.get(key);
        if (s == null) {
            s = new HashSet<>();
            map.put(key, s);
        }
        return s;
    }

    static List<JSONObject> list(JSONArray a) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            l.add(a.getJSONObject(i));
        }
        return l;
    }

    JSONObject member(String uid) {
        for (JSONObject m : members) {
            if (m.optString("uid").equals(uid)) {
                return m;
            }
        }
        return null;
    }

    JSONObject memberBy(String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JSONObject m : members) {
            if (value.equals(m.optString(key))) {
                return m;
            }
        }
        return null;
    }

    JSONObject subject(String id) {
        for (JSONObject s : subjects) {
            if (s.optString("id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    JSONObject comment(String id) {
        for (JSONObject c : comments) {
            if (c.optString("id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The author of a post: an editor from "authors" or a member (works). */
    JSONObject author(JSONObject post) {
        String id = post.optString("author");
        JSONObject a = authors.get(id);
        if (a != null) {
            return a;
        }
        JSONObject m = member(id);
        JSONObject r = new JSONObject();
        try {
            r.put("id", id);
            r.put("name", m == null ? "" : m.optString("name"));
            r.put("pic", m == null ? "" : m.optString("avatar"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return r;
    }

    /** True when term {@code id} is {@code ancestor} or lies below it. */
    boolean under(String id, String ancestor) {
        for (int guard = 0; id != null && !id.isEmpty() && guard < 10; guard++) {
            if (id.equals(ancestor)) {
                return true;
            }
            JSONObject t = terms.get(id);
            id = t == null ? null : t.optString("parent");
        }
        return false;
    }

    String termName(String id) {
        JSONObject t = terms.get(id);
        return t == null ? "" : t.optString("name");
    }

    int commentCount(String postId) {
        int n = 0;
        for (JSONObject c : comments) {
            if (c.optString("post").equals(postId)) {
                n++;
            }
        }
        return n;
    }

    /** seed.json: the classpath resource server/seed.json, else -Dserver.seed, else stubs/server/seed.json. */
    private static String readSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            String path = System.getProperty("server.seed", "stubs/server/seed.json");
            in = new FileInputStream(new File(path));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
