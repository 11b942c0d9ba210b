/*
 * Callbacks for a pad's hit and release, each receiving the piece id and a sampler number.
 */
package app.fennetec.audio;

public interface PieceListener {
    void onHit(int pieceId, int sampler);

    void onRelease(int pieceId, int sampler);
}
