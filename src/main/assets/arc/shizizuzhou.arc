# shizizuzhou: one action of 8 frames (format: ArcticAction)
# regions: 1, each 128x128; JN13 hits at frame 5; drawn above the target's feet
action 80
frame 0 48 48 32 32 -16 48
frame 0 41 41 46 46 -23 41
frame 0 34 34 60 60 -30 34
frame 0 27 27 74 74 -37 27
frame 0 21 21 86 86 -43 21
frame 0 14 14 100 100 -50 14
frame 0 7 7 114 114 -57 7
frame 0 0 0 128 128 -64 0
