/*
 * Models a recognition result as a status plus metadata that holds a list of recognized songs, and
 * offers checks and accessors over it. isSuccess and isNoResult classify the status code. Callers
 * need isSuccess to be true before calling getRecognizedSongs, because that method reads through
 * metadata without a null check.
 */
package cool.peach.model.magic;

import cool.peach.model.music.MusicMeta;

import java.util.List;

public class LorvoVexResponse {

    Status status;
    Metadata metadata;

    public boolean isSuccess() {
        return status != null && status.code == 0 && metadata != null;
    }

    public boolean isNoResult() {
        // Codes 1000 and 1001 both count as no result. A null status gives false here, as it does
        // in isSuccess.
        return status != null && (status.code == 1000 || status.code == 1001);
    }

    public List<RecognizedSong> getRecognizedSongs() {
        return metadata.songs;
    }

    static class Status {
        public int code;
        String message;
    }

    public static class RecognizedSong {
        public String title;
        List<Artist> artists;
        ExternalMeta externalMeta;

        public String getArtistName() {
            // Returns null when there are no artists or the first entry is null. Otherwise it
            // returns the first artist's name, which may itself be null.
            if (artists == null || artists.isEmpty()) {
                return null;
            }
            Artist artist = artists.get(0);
            if (artist == null) {
                return null;
            }
            return artist.name;
        }

        public MusicMeta getItunesMeta() {
            return externalMeta == null ? null : externalMeta.itunes;
        }

        public MusicMeta getSpotifyMeta() {
            return externalMeta == null ? null : externalMeta.spotify;
        }
    }

    static class ExternalMeta {
        public MusicMeta itunes;
        public MusicMeta spotify;
    }

    static class Artist {
        String name;
    }

    static class Metadata {
        List<RecognizedSong> songs;
    }
}
