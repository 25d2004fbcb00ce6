// Stand-in for the server result envelope.
package tips.youli.bean;

public class ResultInfo<T> {
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
