/*
 * Adapts the tag-writing entry points to subclasses that work on a Path. delete and write both
 * call TagSettings.initialize, reject small files with a TagWriteException, and otherwise pass the
 * file's Path to deleteTags or writeTags. The RandomAccessFile-based legacy methods always throw
 * UnsupportedOperationException. All four are final, so a subclass supplies only the two abstract
 * Path methods.
 */
package app.tags;

import hf.TagContainer;
import hf.TagSettings;
import ke.MediaFile;
import te.TagWriteException;

import java.io.RandomAccessFile;
import java.nio.file.Path;
import java.text.MessageFormat;

public abstract class AbstractFileTagWriter extends TagFileWriter {
    @Override
    public final void delete(MediaFile audioFile) throws TagWriteException {
        Path path = audioFile.file.toPath();
        TagSettings.initialize();
        // The test is strictly greater than 100 bytes, so a 100-byte file fails and a 101-byte
        // file proceeds; File.length reports 0 for a missing file, so that case is rejected too.
        if (audioFile.file.length() > 100) {
            deleteTags(path);
            return;
        }
        throw new TagWriteException(MessageFormat.format("Cannot write to file {0} because too small to be an audio file", path));
    }

    @Override
    public final void legacyDelete(RandomAccessFile randomAccessFile, RandomAccessFile randomAccessFile2) {
        throw new UnsupportedOperationException("Old method not used in version 2");
    }

    @Override
    public final void write(MediaFile audioFile) throws TagWriteException {
        Path path = audioFile.file.toPath();
        TagSettings.initialize();
        if (audioFile.file.length() > 100) {
            writeTags(audioFile.tag, path);
            return;
        }
        throw new TagWriteException(MessageFormat.format("Cannot make changes to file {0} because too small to be an audio file", path));
    }

    @Override
    public final void legacyWrite(TagContainer tag, RandomAccessFile randomAccessFile, RandomAccessFile randomAccessFile2) {
        throw new UnsupportedOperationException("Old method not used in version 2");
    }

    public abstract void deleteTags(Path path) throws TagWriteException;

    public abstract void writeTags(TagContainer tag, Path path) throws TagWriteException;
}
