// Stand-in for the JSON type reference; fastjson's TypeReference reads X from `new d_2<X>(){}`.
package c.a.a;

import com.alibaba.fastjson.TypeReference;

public class d_2<T> extends TypeReference<T> {
}
