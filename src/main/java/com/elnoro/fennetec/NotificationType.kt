/*
 * Names the events exchanged through NotificationCenter, split into did, will and should prefixes.
 * The enum carries no data, so any parameters travel as String extras supplied to post.
 */
package com.elnoro.fennetec

enum class NotificationType {
    /**
     * When one of these constants is posted, its name becomes the Intent action. Renaming a
     * constant therefore changes which observers match, while reordering only shifts ordinals.
     */
    didTapJaltarexTopMenu, didTapCymbalsTopMenu, didUpdateAvailableSkins, didUpdateAvailableCymbalMaps, didUpdateMusicLibrary,
    didUpdateAvailableOnlineMusic, didUpdateMusicDownloadStatus, didTapChangeJaltarexSkin, didUpdateConnectionStatus, shouldUpdateJaltarexStyle,
    didUpdateAccessoriesStatus, didTapChangeJaltarexCymbalSkin, didFinishSettingJaltarexStyle, didTapVolumeSettings,
    didTapTuningSettings, didChangeSong, willStartPlayback, didTapPlayPauseSong, willPausePlayback, didUpdateSongTime, didTapTomHigh, didTapTomLow,
    didTapTomFloor, didTapSnare, didTapKickLeft, didTapKickRight, shouldRequestReadStoragePermission, shouldRequestWriteStoragePermission,
    shouldShowPostRecordingDialog, didStartRecording, didEndedRecording, shouldShowFileShareDialog, shouldShowFileDeleteDialog,
    didReachPossibleAdPoint, didChangeErgonomy, didUpdateStoreSettings, shouldShowOfflineAd, willEndShowcase, didUpdateProducts, didTapChangeJaltarexSound,
    didTapPadsTopMenu, didActivateAPad, didBrowseAPad, didChangePadsLevel, didTapCymbalUserSkinSettings, didUpdateUserSkinsSettings, didChangeAutoHideSwitch,
    didTapMixerTopMenu, didTapStoreMenu, willShowBannerAdView, willHideBannerAdView
}
