// Stand-in for the server list envelope.
package tips.youli.bean;

import java.util.List;

public class ResultList<T> {
    public List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
