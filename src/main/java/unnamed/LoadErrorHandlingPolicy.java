package unnamed;

/** Decides how a period handles load errors. */
public interface LoadErrorHandlingPolicy {
}
