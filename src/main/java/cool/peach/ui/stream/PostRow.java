package cool.peach.ui.stream;

// marker interface for post-rows
public interface PostRow {}
