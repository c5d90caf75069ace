package app.model.options;

/** Stand-in for the type of a log-event field (Pipeline) that this app never sets; it carries nothing. */
public final class Component {
}
