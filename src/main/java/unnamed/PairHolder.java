/*
 * Mutable holder for two strings; both fields stay null until their setters are called.
 */
package unnamed;

public class PairHolder {
    private String first;
    private String second;

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
