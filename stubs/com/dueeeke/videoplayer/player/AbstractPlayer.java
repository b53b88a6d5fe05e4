// Stand-in for DKVideoPlayer's player engine base type (com.dueeeke.videoplayer.player.AbstractPlayer).
// The VideoView stand-in decodes nothing, so no engine is plugged in and this type has no members.
package com.dueeeke.videoplayer.player;

public abstract class AbstractPlayer {
}
