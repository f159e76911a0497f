# shengji: one action of 10 frames (format: ArcticAction)
# regions: 1, each 128x128; Levup adds its image at frame 4
action 80
frame 0 48 48 32 32 -16 48
frame 0 43 43 42 42 -21 43
frame 0 37 37 54 54 -27 37
frame 0 32 32 64 64 -32 32
frame 0 27 27 74 74 -37 27
frame 0 21 21 86 86 -43 21
frame 0 16 16 96 96 -48 16
frame 0 11 11 106 106 -53 11
frame 0 5 5 118 118 -59 5
frame 0 0 0 128 128 -64 0
