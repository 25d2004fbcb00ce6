// Stand-in for the JSON parser facade; hands on to fastjson.
package c.a.a;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public class a {

    public static <T> T parseObject(String text, Type type) {
        return JSON.parseObject(text, type);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }
}
