/*
 * Immutable logger settings built through Builder. ILogger reads the static logConfigurator on
 * every log call for the logcat switch, and once in init for the file settings. The defaults are
 * logcat on, file name "log" and a 5 MiB limit.
 */
package com.dalvatra.lib.log;

/**
 * Logger settings: logcat on or off, and the rolling log file (folder, name, size limit).
 */
public final class Log4jConfigure {

    /**
     * The settings in force; {@link ILogger#init(Builder)} replaces them. The default writes no file.
     */
    public static Log4jConfigure logConfigurator = Builder.newBuilder().build();

    private final boolean useLogCat;
    private final String fileFolder;
    private final String fileName;
    private final long fileSize;

    /**
     * Copies the builder's fields, so later builder changes do not alter a built configuration.
     */
    private Log4jConfigure(Builder builder) {
        useLogCat = builder.useLogCat;
        fileFolder = builder.fileFolder;
        fileName = builder.fileName;
        fileSize = builder.fileSize;
    }

    public boolean isUseLogCat() {
        return useLogCat;
    }

    public String getFileFolder() {
        return fileFolder;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public static final class Builder {
        private boolean useLogCat = true;
        private String fileFolder = "";
        private String fileName = "log";
        /**
         * 5 × 1024 × 1024 = 5,242,880; RollingLogFile rolls once its running count reaches this.
         */
        private long fileSize = 5L * 1024L * 1024L;

        private Builder() {
        }

        /**
         * A builder starts from the defaults, and each setter returns it for chaining.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder useLogCat(boolean useLogCat) {
            this.useLogCat = useLogCat;
            return this;
        }

        public Builder fileFolder(String fileFolder) {
            this.fileFolder = fileFolder;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder fileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Log4jConfigure build() {
            return new Log4jConfigure(this);
        }
    }
}
