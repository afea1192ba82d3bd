/*
 * Stand-in for the swipe-menu library's menu builder (outside code).
 */
package unnamed;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
